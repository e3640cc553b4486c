/*
 * Declares the one endpoint: a GET of kurti_list whose table_id query parameter selects the table,
 * answered as a ResponseKurti.
 */
package techno.info.kurtidesignapp.webapi;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;
import techno.info.kurtidesignapp.model.ResponseKurti;

public interface ApiInterface {

    @GET("kurti_list")
    Call<ResponseKurti> getKurtiList(@Query("table_id") String tableId);
}
