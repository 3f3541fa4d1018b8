/*
 * Settings screen with two checkboxes for incoming and outgoing call handling. Their states are
 * stored in the private preferences file "call_setings" under in_call_value and out_call_value,
 * and both default to true. Each toggle is written immediately through one shared editor.
 */
package bratalin.mobilenumber.CallLocation;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import bratalin.mobilenumber.R;

public class SettingsActivity extends AppCompatActivity {
    private CheckBox in_call, out_call;
    private SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        prefs = getSharedPreferences("call_setings", MODE_PRIVATE);
        // One editor is kept for the activity's lifetime and reused by both listeners.
        prefsEditor = prefs.edit();
        in_call = (CheckBox)findViewById(R.id.in_check);
        out_call = (CheckBox)findViewById(R.id.out_check);
        // A missing key counts as true, so on first launch both boxes show checked.
        in_call.setChecked(prefs.getBoolean("in_call_value", true));
        out_call.setChecked(prefs.getBoolean("out_call_value", true));
        // Listeners are attached after the stored values are applied, so restoring the initial
        // state does not trigger a write.
        in_call.setOnCheckedChangeListener(new InCallCheckListener());
        out_call.setOnCheckedChangeListener(new OutCallCheckListener());
    }
    class InCallCheckListener implements CompoundButton.OnCheckedChangeListener
    {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
            prefsEditor.putBoolean("in_call_value", b);
            // commit writes synchronously on the calling thread, so the value is saved before the
            // listener returns.
            prefsEditor.commit();
        }
    }
    class OutCallCheckListener implements CompoundButton.OnCheckedChangeListener
    {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
            prefsEditor.putBoolean("out_call_value", b);
            prefsEditor.commit();
        }
    }
}
