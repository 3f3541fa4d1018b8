package bratalin.mobilenumber.CommomAllApp;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.jallevio.moreapp.SelectDesignActivity;
import com.jallevio.moreapp.utils.CommonArray;

/**
 * Hands the app's exit to the SDK: its exit screen in the design this app uses.
 */
public class ExitActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonArray.DesignID = "6";
        startActivity(new Intent(this, SelectDesignActivity.class));
        finish();
    }
}
