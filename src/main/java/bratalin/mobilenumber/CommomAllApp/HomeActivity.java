package bratalin.mobilenumber.CommomAllApp;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import bratalin.mobilenumber.CallBlock.MainActivity;
import bratalin.mobilenumber.CallLocation.NumberLocatorFragment;
import bratalin.mobilenumber.Contact.ContactsFragment;
import bratalin.mobilenumber.R;

/**
 * Home screen: one button for each feature screen.
 */
public class HomeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        findViewById(R.id.btnNumberLocator).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(HomeActivity.this, NumberLocatorFragment.class));
            }
        });
        findViewById(R.id.btnContacts).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(HomeActivity.this, ContactsFragment.class));
            }
        });
        findViewById(R.id.btnCallBlocker).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(HomeActivity.this, MainActivity.class));
            }
        });
    }

    /**
     * Back leads to the more-apps screen, which offers the way out.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, SkipActivity.class));
        finish();
    }
}
