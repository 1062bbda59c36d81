package map.viewmap.villagemap;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends a village that the search did not find to the server.
 */
public class Village_not_foung extends AppCompatActivity {
    EditText villageEdit, subDistrictEdit, districtEdit, stateEdit;
    RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_village_not_foung);
        villageEdit = findViewById(R.id.edt_village);
        subDistrictEdit = findViewById(R.id.edt_sub_district);
        districtEdit = findViewById(R.id.edt_district);
        stateEdit = findViewById(R.id.edt_state);
        findViewById(R.id.btn_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (villageEdit.getText().length() == 0) {
                    villageEdit.setError(getString(R.string.village_required));
                } else {
                    sendReport();
                }
            }
        });
    }

    public void sendReport() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this);
        }
        StringRequest request = new StringRequest(Request.Method.POST,
                Splsh_Ac.baseUrl + Splsh_Ac.feedbackPath, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    if (new JSONObject(response).getString("status").equals("200")) {
                        Toast.makeText(getApplicationContext(), R.string.report_sent, Toast.LENGTH_SHORT).show();
                        finish();
                    } else {
                        Toast.makeText(getApplicationContext(), "Please Try again", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    Toast.makeText(getApplicationContext(), "Please Try again", Toast.LENGTH_SHORT).show();
                    Log.e("report", "" + e.getMessage());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(getApplicationContext(), "Please Try again", Toast.LENGTH_SHORT).show();
                Log.e("Volley", "Error" + error.getMessage());
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("village", villageEdit.getText().toString());
                params.put("sub_district", subDistrictEdit.getText().toString());
                params.put("district", districtEdit.getText().toString());
                params.put("state", stateEdit.getText().toString());
                return params;
            }
        };
        requestQueue.add(request);
    }
}
