package techno.info.kurtidesignapp.util;

/**
 * Where the web API and its images are: the API stand-in on this machine (see README).
 */
public class Constant {
    public static final String BASE_URL = "http://localhost:8089/";
    public static final String IMG_URL = BASE_URL + "images/";
}
