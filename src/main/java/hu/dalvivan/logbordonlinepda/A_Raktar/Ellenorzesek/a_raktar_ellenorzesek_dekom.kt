/*
 * Shows one stack record taken from the DATA array of a JSON string passed in the launching
 * intent, then waits for a scanned or typed code and, if it matches the record's rakat_vk, sends
 * one server request and closes. onCreate reads the intent extras, wires focus and key handling,
 * and calls load to fill the text views. Scans reach searchByVk through mySystem.scanCallback,
 * which onResume sets, and typed codes reach it through the Enter key. dekom_mode2 picks which
 * fields are shown and which request goes out. The dekomissioDekom2Mode flag on
 * a_raktar_ellenorzesek_dekom_tobblet_rakatok is set false on load and true only before a dekom2
 * request.
 */
package hu.dalvivan.logbordonlinepda.A_Raktar.Ellenorzesek

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity

import hu.dalvivan.logbordonlinepda.NET
import hu.dalvivan.logbordonlinepda.R
import hu.dalvivan.logbordonlinepda.mySystem

import org.json.JSONArray
import org.json.JSONObject

class a_raktar_ellenorzesek_dekom : AppCompatActivity() {
    lateinit var a_raktar_ellenorzesek_dekom_t1: TextView
    lateinit var a_raktar_ellenorzesek_dekom_t2: TextView
    lateinit var a_raktar_ellenorzesek_dekom_t3: TextView
    lateinit var a_raktar_ellenorzesek_dekom_t4: TextView


    lateinit var a_raktar_ellenorzesek_dekom_b1: Button

    lateinit var a_raktar_ellenorzesek_dekom_e1: EditText

    /**
     * Comes from the intent, but in dekom1 mode with MSG equal to "dekomVK" searchByVk replaces it
     * with the record's own rakatkesz_id before sending.
     */
    private var rakatkesz_id: String = ""
    /**
     * Expected to be "dekom1" or "dekom2"; any other value shows only rakat_info, and searchByVk
     * then sends nothing.
     */
    private var dekom_mode2: String = ""
    /**
     * Used both as the header text in dekom2 mode and as the "dekomVK" marker in dekom1 mode.
     */
    private var MSG: String = ""
    private var mode: String = ""
    /**
     * Raw JSON whose DATA array's first element holds the record; load and searchByVk each parse
     * it again rather than caching it.
     */
    private var retJson: String = ""


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.a_raktar_ellenorzesek_dekom)
        a_raktar_ellenorzesek_dekom_t1 = findViewById(R.id.a_raktar_ellenorzesek_dekom_t1)
        a_raktar_ellenorzesek_dekom_t2 = findViewById(R.id.a_raktar_ellenorzesek_dekom_t2)
        a_raktar_ellenorzesek_dekom_t3 = findViewById(R.id.a_raktar_ellenorzesek_dekom_t3)
        a_raktar_ellenorzesek_dekom_t4 = findViewById(R.id.a_raktar_ellenorzesek_dekom_t4)

        a_raktar_ellenorzesek_dekom_e1 = findViewById(R.id.a_raktar_ellenorzesek_dekom_e1)
        a_raktar_ellenorzesek_dekom_b1 = findViewById(R.id.a_raktar_ellenorzesek_dekom_b1)

        val actionBar: ActionBar? = supportActionBar
        // The !! means the activity's theme must provide a support action bar, otherwise onCreate
        // throws.
        actionBar!!.displayOptions = ActionBar.DISPLAY_SHOW_CUSTOM
        actionBar.setDisplayShowCustomEnabled(true)
        actionBar.setCustomView(R.layout.action_bar)

        val action_bar_t1 = findViewById<TextView>(R.id.action_bar_t1)
        val action_bar_t2 = findViewById<TextView>(R.id.action_bar_t2)
        action_bar_t1.text = mySystem.SEKID+": "+mySystem.USER_ROVID_NEV;
        action_bar_t2.text = title

        // The on-screen keyboard stays hidden so codes arrive from the scanner or hardware keys.
        a_raktar_ellenorzesek_dekom_e1.setShowSoftInputOnFocus(false)

        // Every extra is read with !!, so the caller must put all five strings in the intent or
        // onCreate throws NullPointerException.
        retJson = this.intent.getStringExtra("retJson")!!
        rakatkesz_id = this.intent.getStringExtra("rakatkesz_id")!!

        dekom_mode2 = this.intent.getStringExtra("dekom_mode2")!!
        MSG = this.intent.getStringExtra("MSG")!!

        mode = this.intent.getStringExtra("mode")!!


        if (dekom_mode2 == "dekom2") {
            a_raktar_ellenorzesek_dekom_t1.text = MSG
        }
        a_raktar_ellenorzesek_dekom_t2.text = ""
        a_raktar_ellenorzesek_dekom_t3.text = ""
        a_raktar_ellenorzesek_dekom_t4.text = ""

        a_raktar_ellenorzesek_dekom_b1.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                this@a_raktar_ellenorzesek_dekom.a_raktar_ellenorzesek_dekom_b1.setBackgroundResource(R.drawable.button_red_ft)

            } else {
                this@a_raktar_ellenorzesek_dekom.a_raktar_ellenorzesek_dekom_b1.setBackgroundResource(R.drawable.button_red_ff)
            }
        }
        a_raktar_ellenorzesek_dekom_e1.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                this@a_raktar_ellenorzesek_dekom.a_raktar_ellenorzesek_dekom_e1.setBackgroundResource(R.drawable.edittext_bs_ft)
            } else {
                this@a_raktar_ellenorzesek_dekom.a_raktar_ellenorzesek_dekom_e1.setBackgroundResource(R.drawable.edittext_bs_ff)
            }
        }
        // Only a hardware Enter key-up with a non-null event triggers a search; empty input just
        // keeps focus, and returning true consumes every editor action, including IME actions
        // whose event is null.
        a_raktar_ellenorzesek_dekom_e1.setOnEditorActionListener() { v: TextView, actionId: Int, event: KeyEvent? ->

            if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                if (a_raktar_ellenorzesek_dekom_e1.text.toString() == "") {
                    a_raktar_ellenorzesek_dekom_e1.requestFocus()
                    return@setOnEditorActionListener (true)
                }
                searchByVk(a_raktar_ellenorzesek_dekom_e1.text.toString())
            }
            true
        }
        load()
    }

    private fun load() {


        a_raktar_ellenorzesek_dekom_tobblet_rakatok.dekomissioDekom2Mode = false
        if (dekom_mode2 == "dekom2") {
            a_raktar_ellenorzesek_dekom_t1.text = MSG
        }
        a_raktar_ellenorzesek_dekom_t2.text = ""
        a_raktar_ellenorzesek_dekom_t3.text = ""
        a_raktar_ellenorzesek_dekom_t4.text = ""

        // In dekom1 mode rakat_vk, rakat_info and cikk_info fill t2 to t4; in the other branch
        // only t3 gets rakat_info and t2 and t4 stay empty.
        if (dekom_mode2 == "dekom1") {

            var jo = JSONObject(retJson)
            val jsonArray: JSONArray = jo.getJSONArray("DATA")


            // An empty DATA array or a missing key makes org.json throw JSONException here, ending
            // the screen with an uncaught error.
            val data_object = JSONObject(jsonArray.get(0).toString())
            a_raktar_ellenorzesek_dekom_t2.text = data_object.getString("rakat_vk")
            a_raktar_ellenorzesek_dekom_t3.text = data_object.getString("rakat_info")
            a_raktar_ellenorzesek_dekom_t4.text = data_object.getString("cikk_info")
        } else {
            var jo = JSONObject(retJson)
            val jsonArray: JSONArray = jo.getJSONArray("DATA")


            val data_object = JSONObject(jsonArray.get(0).toString())
            a_raktar_ellenorzesek_dekom_t3.text = data_object.getString("rakat_info")

        }

    }

    override fun onResume() {
        // Focus goes to the input before the screen resumes, so a typed code lands in e1.
        a_raktar_ellenorzesek_dekom_e1.requestFocusFromTouch();
        super.onResume()

        // Each resume registers this screen as the scan receiver, so scans go here while it is in
        // the foreground.
        mySystem.scanCallback = {
            searchByVk(it)
        }
    }

    private fun searchByVk(vk: String) {

        // The code is echoed into the field with the cursor at its end, so scanned and typed codes
        // look the same.
        a_raktar_ellenorzesek_dekom_e1.setText(vk)
        a_raktar_ellenorzesek_dekom_e1.setSelection(vk.length)

        var jo = JSONObject(retJson)
        val jsonArray: JSONArray = jo.getJSONArray("DATA")
        val data_object = JSONObject(jsonArray.get(0).toString())



        val rakat_id = data_object.getString("rakat_vk")


        // cikk_info is sent as th_id in the dekom2 request.
        val buh_id = data_object.getString("cikk_info")

        if (dekom_mode2 == "dekom1" && MSG=="dekomVK") {
            rakatkesz_id = data_object.getString("rakatkesz_id")
        }
        if (dekom_mode2 == "dekom1") {
            // Matching is an exact string comparison, so with rakat_vk "12345" a scan of "12345"
            // proceeds and "12346" shows "Nincs találat!" and sends nothing.
            if (vk != rakat_id) {
                mySystem.showMessage("", "Nincs találat!", false, false, false, this, fun() {})
                return
            }
            // The rakatkesz_id value goes under the key raketkesz_id, next to rakat_id and mode.
            val JsonRequestStr =
                "{\"TYPE\":\"WM_GET_TOBBLET_TETEL_DEKOM_OK\",\"DATA\":{" +
                        "\"rakat_id\":\"" + rakat_id + "\"," +
                        "\"raketkesz_id\":\"" + rakatkesz_id + "\"," +
                        "\"mode\":\"" + mode + "\"" +
                        "}}"
            var Payload: MutableMap<String, String> = mutableMapOf(
                "DATA" to JsonRequestStr
            )
            // The screen closes only from the callback handed to NET.httpRequest, not right after
            // the call.
            NET.httpRequest(this, "QUERY", Payload) {
                finish()
            }


        }
        if (dekom_mode2 == "dekom2") {
            if (vk != rakat_id) {
                mySystem.showMessage("", "Nincs találat!", false, false, false, this, fun() {})
                return
            }
            // The flag is set before the request, so it is already true when this screen finishes.
            a_raktar_ellenorzesek_dekom_tobblet_rakatok.dekomissioDekom2Mode = true
            // In this request the rakat_id key carries rakatkesz_id, not the scanned stack code.
            val JsonRequestStr =
                "{\"TYPE\":\"WM_TOBBLET_MARADEK_SAVE_END\",\"DATA\":{" +
                        "\"rakat_id\":\"" + rakatkesz_id + "\"," +
                        "\"th_id\":\"" + buh_id + "\"," +
                        "\"mode\":\"" + mode + "\"" +
                        "}}"
            var Payload: MutableMap<String, String> = mutableMapOf(
                "DATA" to JsonRequestStr
            )
            NET.httpRequest(this, "QUERY", Payload) {
                finish()
            }


        }

    }

    /**
     * Closes the screen without sending any request.
     */
    fun a_raktar_ellenorzesek_dekom_b1_click(view: View) {
        finish()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // The back key is swallowed, so the screen cannot be left that way.
        if (keyCode === KeyEvent.KEYCODE_BACK) {
            return true
        }
        // Escape closes the screen on key-down, and every key still reaches the superclass handler
        // afterward.
        if (event.keyCode == KeyEvent.KEYCODE_ESCAPE) {
            if (event.action == KeyEvent.ACTION_DOWN) {
                finish()
            }

        }
        return super.onKeyDown(keyCode, event)
    }

}
