package techno.info.kurtidesignapp.model;

import java.util.ArrayList;

/**
 * The web API's answer to getKurtiList: the table's rows.
 */
public class ResponseKurti {

    private ArrayList<Data> data;

    public ArrayList<Data> getData() {
        return data;
    }
}
