/*
 * Collects name, age, gender and city, checks that each one is filled, then posts them to the
 * login endpoint. A successful answer carries a user object whose fields are stored through the
 * preference manager. The main screen then starts as a fresh task and this screen finishes. A
 * refused answer or a parse failure only shows a toast and leaves the form for another try. A
 * non-cancelable progress dialog covers the request and is dismissed on both the response and the
 * error path.
 */
package mk.hotchat.hotgirlslovechatroom.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import mk.hotchat.hotgirlslovechatroom.R;
import mk.hotchat.hotgirlslovechatroom.adapter.Mk_HotChat_AdapterSpinner;
import mk.hotchat.hotgirlslovechatroom.app.EndPoints;
import mk.hotchat.hotgirlslovechatroom.app.MyApplication;
import mk.hotchat.hotgirlslovechatroom.model.User;
import mk.hotchat.hotgirlslovechatroom.utils.CityNames;

/**
 * Login screen: name, age, gender and city go to the server, which answers with the user to store.
 */
public class Mk_HotChat_ActivityLogin extends AppCompatActivity {

    EditText et_name, et_age;
    Spinner spinner_gender, spinner_city;
    Button btn_login;
    /**
     * Created anew for each login attempt and dismissed by whichever callback runs.
     */
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mk_hotchat_login_activity);
        et_name = findViewById(R.id.et_name);
        et_age = findViewById(R.id.et_age);
        spinner_gender = findViewById(R.id.spinner_gender);
        spinner_city = findViewById(R.id.spinner_city);
        btn_login = findViewById(R.id.btn_login);

        // Row 0 of each spinner is the prompt.
        ArrayList<String> genders = new ArrayList<>(Arrays.asList(getString(R.string.select_gender), "male", "female"));
        spinner_gender.setAdapter(new Mk_HotChat_AdapterSpinner(this, genders));
        // citynames lives as long as the process, so it is filled only once.
        if (CityNames.citynames.isEmpty()) {
            // The prompt goes in first, so it lands at position 0 like the gender prompt and the
            // position check in login rejects it.
            CityNames.citynames.add(getString(R.string.select_city));
            CityNames.citynames.addAll(Arrays.asList(CityNames.cities));
        }
        spinner_city.setAdapter(new Mk_HotChat_AdapterSpinner(this, CityNames.citynames));

        btn_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
    }

    private void login() {
        final String name = et_name.getText().toString().trim();
        final String age = et_age.getText().toString().trim();
        // A selection at position 0 means a prompt row is still chosen; name and age are trimmed,
        // so blanks count as empty.
        if (name.isEmpty() || age.isEmpty()
                || spinner_gender.getSelectedItemPosition() == 0 || spinner_city.getSelectedItemPosition() == 0) {
            Toast.makeText(this, R.string.fill_all_details, Toast.LENGTH_LONG).show();
            return;
        }
        // The casts rely on the spinner adapters handing back the strings they were built from.
        final String gender = (String) spinner_gender.getSelectedItem();
        final String city = (String) spinner_city.getSelectedItem();

        progressDialog = new ProgressDialog(this);
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage("Logging in");
        // Keeps the user from dismissing the dialog and starting a second request while one is
        // running.
        progressDialog.setCancelable(false);
        progressDialog.show();

        StringRequest strReq = new StringRequest(Request.Method.POST,
                EndPoints.LOGIN, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                // Dismissed before parsing, so neither the success path nor the error branches
                // leave the dialog up.
                progressDialog.dismiss();
                try {
                    JSONObject obj = new JSONObject(response);
                    if (!obj.getBoolean("error")) {
                        // A missing user_id, name, city, gender or age throws before storeUser, so
                        // nothing is stored on a partial answer.
                        JSONObject userObj = obj.getJSONObject("user");
                        User user = new User();
                        user.setId(userObj.getString("user_id"));
                        user.setName(userObj.getString("name"));
                        user.setCity(userObj.getString("city"));
                        user.setGender(userObj.getString("gender"));
                        user.setAge(userObj.getString("age"));
                        // Stored before the main screen starts, because the screens after it read
                        // the user's id from the preference manager.
                        MyApplication.getInstance().getPrefManager().storeUser(user);

                        Intent i = new Intent(Mk_HotChat_ActivityLogin.this, Mk_HotChat_ActivityMain.class);
                        // Clearing the task removes this screen from the back stack, so Back
                        // cannot return to the login form.
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(i);
                        finish();
                    } else {
                        Toast.makeText(getApplicationContext(), obj.getString("message"), Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    Toast.makeText(getApplicationContext(), "Json parse error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                Toast.makeText(getApplicationContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                // Keys match what the login endpoint reads; gender and city are the chosen spinner
                // texts.
                Map<String, String> params = new HashMap<String, String>();
                params.put("name", name);
                params.put("age", age);
                params.put("gender", gender);
                params.put("city", city);
                return params;
            }
        };

        MyApplication.getInstance().addToRequestQueue(strReq);
    }
}
