/*
 * Village search screen. Edits to the search, district and state fields each restart one shared
 * 1.5-second CountDownTimer, so fetchVillages runs only after typing pauses. It then POSTs the
 * field values with Volley and fills the RecyclerView with PlaceItem rows from the reply. The list
 * mlist is handed to each new VillageListAdapter by reference, so clearing it also empties what
 * the adapter shows. An empty result opens a dialog that leads to Village_not_foung, and failures
 * show the no-record text and a toast.
 */
package map.viewmap.villagemap.Search_acti;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import map.viewmap.villagemap.ActivityHelper;
import map.viewmap.villagemap.R;
import map.viewmap.villagemap.Splsh_Ac;
import map.viewmap.villagemap.Village_not_foung;
import map.viewmap.villagemap.model.PlaceItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Search_village extends AppCompatActivity {
    /**
     * Shown while a request runs and hidden on every reply path: results, empty, non-200 status,
     * parse failure and network error.
     */
    AVLoadingIndicatorView loadingIndicator;

    private RecyclerView listViewGetNetworkUSer;
    EditText districtEdit, searchEdit, stateEdit;

    /**
     * searchText starts empty, so the search parameter is sent on every request. stateName and
     * districtName stay null until their fields are first edited, which keeps those parameters out
     * of the request.
     */
    String searchText = "", stateName, districtName;

    /**
     * The same list object is given to every adapter created here, and it is cleared and refilled
     * in place.
     */
    private ArrayList<PlaceItem> mlist;
    RequestQueue requestQueue;
    ImageView backButton;

    private VillageListAdapter adapter1;
    private GridLayoutManager mLayoutManager;
    TextView noRecordText, advanceLink;
    /**
     * A single debounce timer serves all three fields, so typing in any field cancels a search
     * queued by another.
     */
    CountDownTimer searchTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_search_village);
        loadingIndicator = findViewById(R.id.avi);
        loadingIndicator.hide();
        // A span count of 1 makes the grid a single-column list.
        mLayoutManager = new GridLayoutManager(this, 1);

        mlist = new ArrayList<>();

        listViewGetNetworkUSer = findViewById(R.id.listViewGetNetworkUSer);

        noRecordText = findViewById(R.id.txt_norecord);
        advanceLink = findViewById(R.id.txt_advamcce);

        advanceLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // This only makes the two optional fields visible; nothing on this screen hides
                // them again.
                districtEdit.setVisibility(View.VISIBLE);
                stateEdit.setVisibility(View.VISIBLE);


            }
        });

        backButton = findViewById(R.id.img_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
                ActivityHelper.afterBackPressed(Search_village.this);
            }
        });

        districtEdit = findViewById(R.id.edt_District);
        searchEdit = findViewById(R.id.edt_search);
        stateEdit = findViewById(R.id.edt_state);

        districtEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(final Editable editable) {
                // Saved before the length check, so even a one-letter district is sent with a
                // search started from another field.
                districtName = String.valueOf(editable);

                // Example: typing "Pu" and then "Pun" within 1.5 s cancels the first timer at the
                // second keystroke, so one request goes out 1.5 s after "Pun".
                if (editable.length() >= 2) {
                    if (searchTimer != null) {

                        searchTimer.cancel();
                        searchTimer = null;

                    }
                    // The 100 ms interval only drives the empty onTick. onFinish runs on the
                    // thread that started the timer, here the UI thread, where fetchVillages may
                    // touch views.
                    searchTimer = new CountDownTimer(1500, 100) {
                        public void onTick(long millisUntilFinished) {
                        }

                        public void onFinish() {
                            fetchVillages();
                        }
                    }.start();

                } else {
                    // A search still pending would show the list again, so it is cancelled.
                    if (searchTimer != null) {

                        searchTimer.cancel();
                        searchTimer = null;

                    }
                    // mlist is cleared and rebound so the hidden list keeps no rows from an
                    // earlier search when it is shown again.
                    mlist.clear();
                    adapter1 = new VillageListAdapter(Search_village.this, mlist);
                    listViewGetNetworkUSer.setLayoutManager(mLayoutManager);
                    listViewGetNetworkUSer.setAdapter(adapter1);
                    adapter1.notifyDataSetChanged();
                    listViewGetNetworkUSer.setVisibility(View.GONE);


                }
            }

        });

        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(final Editable editable) {
                // Same debounce and clearing as the district field, driven by the main search
                // text.
                searchText = String.valueOf(editable);

                if (editable.length() >= 2) {

                    if (searchTimer != null) {

                        searchTimer.cancel();
                        searchTimer = null;

                    }
                    searchTimer = new CountDownTimer(1500, 100) {
                        public void onTick(long millisUntilFinished) {
                        }

                        public void onFinish() {
                            fetchVillages();
                        }
                    }.start();

                } else {
                    if (searchTimer != null) {

                        searchTimer.cancel();
                        searchTimer = null;

                    }
                    mlist.clear();
                    adapter1 = new VillageListAdapter(Search_village.this, mlist);
                    listViewGetNetworkUSer.setLayoutManager(mLayoutManager);
                    listViewGetNetworkUSer.setAdapter(adapter1);
                    adapter1.notifyDataSetChanged();
                    listViewGetNetworkUSer.setVisibility(View.GONE);


                }
            }

        });

        stateEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(final Editable editable) {
                stateName = String.valueOf(editable);

                // The state field needs three characters. Below that it neither cancels a pending
                // search nor clears the list, so an already queued search still runs, carrying the
                // shorter state text.
                if (editable.length() >= 3) {
                    if (searchTimer != null) {

                        searchTimer.cancel();
                        searchTimer = null;

                    }
                    searchTimer = new CountDownTimer(1500, 100) {
                        public void onTick(long millisUntilFinished) {
                        }

                        public void onFinish() {
                            fetchVillages();
                        }
                    }.start();

                }
            }


        });

    }


    /**
     * A search that is still waiting for its timer would show a dialog on this closed screen, so it
     * is cancelled, and the queue's threads are stopped.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (searchTimer != null) {
            searchTimer.cancel();
        }
        if (requestQueue != null) {
            requestQueue.stop();
        }
    }

    /**
     * Queues one POST per call. Volley reads the parameters through getParams when it sends the
     * request, so they hold the field values at that moment, not at the call.
     */
    public void fetchVillages() {
        loadingIndicator.show();
        // One queue serves every search of this screen.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(Search_village.this);
        }

        StringRequest request = new StringRequest(Request.Method.POST,
                Splsh_Ac.baseUrl + Splsh_Ac.searchPath, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // status is compared as text; getString turns a numeric 200 into "200", so
                    // either form passes.
                    if (jsonObject.getString("status").equals("200")) {
                        // Cleared before parsing so rows from the previous search never mix with
                        // these; if parsing fails, the list stays empty.
                        mlist.clear();


                        // payload and data are read with getString and parsed again. This works
                        // whether the server sends them as nested JSON or as JSON text inside
                        // strings.
                        JSONObject dataobj = new JSONObject(jsonObject.getString("payload"));


                        JSONArray dataArray = new JSONArray(dataobj.getString("data"));

                        // A 200 reply with an empty data array counts as no match. The list is
                        // hidden, and a feedback dialog follows.
                        if (dataArray.length() < 1) {
                            noRecordText.setVisibility(View.VISIBLE);
                            Toast.makeText(Search_village.this, "No Record Found...!", Toast.LENGTH_SHORT).show();
                            listViewGetNetworkUSer.setVisibility(View.INVISIBLE);
                            loadingIndicator.hide();
                            closeActivity(Search_village.this);


                            final Dialog dialog = new Dialog(Search_village.this);
                            dialog.setContentView(R.layout.exitapp);
                            dialog.setTitle("Your Village Not Found ?\n Send Feedback To Admin...!");

                            // The dialog cannot be cancelled by back or an outside touch, so it
                            // closes only through its two buttons.
                            dialog.setCancelable(false);


                            // Removes the default dialog window background so only the layout's
                            // own background shows.
                            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));


                            Button cancelButton = dialog.findViewById(R.id.btn_cancel);

                            TextView mailText = dialog.findViewById(R.id.input_mail);

                            mailText.setText("Your Village Not Found ? \nSend Feedback To Admin...!");
                            Button rateButton = dialog.findViewById(R.id.btn_rate);
                            // The exitapp layout's rate button has no role in this dialog, so it
                            // is hidden.
                            rateButton.setVisibility(View.GONE);
                            dialog.show();

                            Button sendButton = dialog.findViewById(R.id.btn_submit);

                            sendButton.setText("Send Now");
                            sendButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Close dialog
                                    dialog.dismiss();

                                    // Calling finish after starting the feedback screen means back
                                    // from that screen does not return here.
                                    Intent myIntent = new Intent(Search_village.this, Village_not_foung.class);
                                    startActivity(myIntent);

                                    finish();

                                }
                            });

                            cancelButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Close dialog
                                    dialog.dismiss();

                                }
                            });


                        } else {
                            // Each row must have every field read below; a single missing key
                            // throws, and the catch then discards the whole result.
                            for (int i = 0; i < dataArray.length(); i++) {
                                JSONObject obj = dataArray.getJSONObject(i);
                                PlaceItem item = new PlaceItem();

                                // Village name goes into name, state into detail,
                                // district into href and sub-district into districtId. The
                                // adapter reads these back for display.
                                item.setName(obj.getString("village_name"));
                                item.setDetail(obj.getString("state_name"));
                                item.setHref(obj.getString("district_name"));
                                item.setDistrictId(obj.getString("sub_district_name"));
                                // village_map may be empty, in which case the adapter builds a
                                // maps URL from name and state instead.
                                item.setVillageMap(obj.getString("village_map"));
                                item.setVillageId(obj.getString("village_id"));
                                item.setSubDistrictName(obj.getString("sub_district_name"));
                                item.setDistrictName(obj.getString("district_name"));
                                item.setStateName(obj.getString("state_name"));
                                mlist.add(item);

                                closeActivity(Search_village.this);

                            }

                            // Each successful reply binds a new adapter over the same mlist rather
                            // than notifying the old one.
                            adapter1 = new VillageListAdapter(Search_village.this, mlist);
                            listViewGetNetworkUSer.setLayoutManager(mLayoutManager);
                            listViewGetNetworkUSer.setAdapter(adapter1);
                            loadingIndicator.hide();
                            noRecordText.setVisibility(View.GONE);
                            listViewGetNetworkUSer.setVisibility(View.VISIBLE);
                        }

                    } else {

                        // Any status other than 200 is treated like no records, but without the
                        // feedback dialog.
                        loadingIndicator.hide();
                        noRecordText.setVisibility(View.VISIBLE);
                        listViewGetNetworkUSer.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {

                    // Reached when the reply is not JSON or lacks status, payload, data or any row
                    // field.
                    loadingIndicator.hide();
                    noRecordText.setVisibility(View.VISIBLE);
                    listViewGetNetworkUSer.setVisibility(View.GONE);
                    Toast.makeText(getApplicationContext(), "Please Try again", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                    Log.e("vdvcdcd", "" + e.getMessage());
                }
            }
        }, new Response.ErrorListener() {

            // Network errors and timeouts arrive here. With zero retries, the first failure is
            // final.
            @Override
            public void onErrorResponse(VolleyError error) {

                loadingIndicator.hide();
                noRecordText.setVisibility(View.VISIBLE);
                listViewGetNetworkUSer.setVisibility(View.GONE);
                Toast.makeText(getApplicationContext(), "Please Try again", Toast.LENGTH_SHORT).show();
                Log.e("Volley", "Error" + error.getMessage());
            }

        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                Map<String, String> params = new HashMap<>();

                // Always present, even when empty, for example when only district text triggered
                // the search.
                params.put("search", searchText);
                // Null only until the field is first edited. After that, even cleared text is
                // sent, as an empty value.
                if (stateName != null) {
                    params.put("state_name", stateName);
                }
                if (districtName != null) {
                    params.put("district_name", districtName);
                }


                return params;

            }

        };


        // A 20-second timeout with 0 retries means a slow server yields one error callback after
        // 20 s, and the backoff multiplier has no effect.
        int socketTimeout = 20000;
        request.setRetryPolicy(new DefaultRetryPolicy(socketTimeout, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(request);
    }


    public static void closeActivity(Activity activity) {

    }

}
