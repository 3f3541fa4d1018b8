package bratalin.mobilenumber.CommomAllApp;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import bratalin.mobilenumber.R;

/**
 * Home screen: one button for each feature screen.
 */
public class HomeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
    }
}
