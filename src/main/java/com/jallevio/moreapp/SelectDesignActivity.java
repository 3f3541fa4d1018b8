/*
 * Routes the user to one of twenty design activities. It picks the screen from the string
 * CommonArray.DesignID, starts it with a slide transition and finishes itself, so the router never
 * stays on the back stack. Any other ID closes the router and shows a short toast instead. The
 * decision is made once, in onCreate, from shared static state that must be set before this
 * activity launches.
 */
package com.jallevio.moreapp;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.jallevio.moreapp.ExitAppAllDesigns.Design_1.FirstDesignActivity;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_10.TenthDesignActivity;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_11.EleventhDesignActivity;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_12.TwelfthDesignActivity;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_13.ThirteenthDesignActivity;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_14.FourteenthDesignActivity;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_15.FifteenthDesignActivity;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_16.SixteenthDesignActivity;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_17.SeventeenthDesignActivity;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_18.EighteenthDesignActivity;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_19.NineteenthDesignActivity;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_2.SecondDesignActivity;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_20.TwentiethDesignActivity;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_3.ThirdDesignActivity;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_4.FourthDesignActivity;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_5.FifthDesignActivity;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_6.SixthDesignActivity;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_7.SeventhDesignActivity;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_8.EighthDesignActivity;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_9.NinthDesignActivity;
import com.jallevio.moreapp.utils.CommonArray;

/**
 * Acts as a router with no layout of its own: it exists only long enough to forward to a design
 * screen.
 */
public class SelectDesignActivity extends AppCompatActivity {

    /**
     * No setContentView is called, because the activity finishes in the same onCreate pass and
     * never shows anything itself.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        /*Select Designs Activity*/
        getDesign(CommonArray.DesignID,CommonArray.DesignType);
    }
    /**
     *
     * Function for Get Design and Redirect
     */
    private void getDesign(String designID, String designType) {
        // Compares exact strings, so values such as "01" or " 1" match no case and fall to
        // default; a null DesignID throws NullPointerException here instead of reaching default.
        switch (designID) {
            /*DESIGN 1 START*/
            case "1":
                // Every case runs the same three steps: start the design, finish this router so
                // Back skips it, then override the transition, which takes effect only when called
                // right after startActivity or finish.
                startActivity(new Intent(this,FirstDesignActivity.class));
                SelectDesignActivity.this.finish();
                overridePendingTransition(R.anim.activity_right_in,R.anim.activity_left_out);
                break;
            /*DESIGN 1 END*/

            /*DESIGN 2 START*/
            case "2":
                startActivity(new Intent(this,SecondDesignActivity.class));
                SelectDesignActivity.this.finish();
                overridePendingTransition(R.anim.activity_right_in,R.anim.activity_left_out);
                break;
            /*DESIGN 2 END*/

            /*DESIGN 3 START*/
            case "3":
                startActivity(new Intent(this,ThirdDesignActivity.class));
                SelectDesignActivity.this.finish();
                overridePendingTransition(R.anim.activity_right_in,R.anim.activity_left_out);
                break;
            /*DESIGN 3 END*/

            /*DESIGN 4 START*/
            case "4":
                startActivity(new Intent(this,FourthDesignActivity.class));
                SelectDesignActivity.this.finish();
                overridePendingTransition(R.anim.activity_right_in,R.anim.activity_left_out);
                break;
            /*DESIGN 4 END*/

            /*DESIGN 5 START*/
            case "5":
                startActivity(new Intent(this,FifthDesignActivity.class));
                SelectDesignActivity.this.finish();
                overridePendingTransition(R.anim.activity_right_in,R.anim.activity_left_out);
                break;
            /*DESIGN 5 END*/

            /*DESIGN 6 START*/
            case "6":
                startActivity(new Intent(this,SixthDesignActivity.class));
                SelectDesignActivity.this.finish();
                overridePendingTransition(R.anim.activity_right_in,R.anim.activity_left_out);
                break;
            /*DESIGN 6 END*/

            /*DESIGN 7 START*/
            case "7":
                startActivity(new Intent(this,SeventhDesignActivity.class));
                SelectDesignActivity.this.finish();
                overridePendingTransition(R.anim.activity_right_in,R.anim.activity_left_out);
                break;
            /*DESIGN 7 END*/

            /*DESIGN 8 START*/
            case "8":
                startActivity(new Intent(this,EighthDesignActivity.class));
                SelectDesignActivity.this.finish();
                overridePendingTransition(R.anim.activity_right_in,R.anim.activity_left_out);
                break;
            /*DESIGN 8 END*/

            /*DESIGN 9 START*/
            case "9":
                startActivity(new Intent(this,NinthDesignActivity.class));
                SelectDesignActivity.this.finish();
                overridePendingTransition(R.anim.activity_right_in,R.anim.activity_left_out);
                break;
            /*DESIGN 9 END*/

            /*DESIGN 10 START*/
            case "10":
                // Two-digit IDs are their own string labels, not numbers, so "10" is matched whole
                // and never as "1" followed by "0".
                startActivity(new Intent(this,TenthDesignActivity.class));
                SelectDesignActivity.this.finish();
                overridePendingTransition(R.anim.activity_right_in,R.anim.activity_left_out);
                break;
            /*DESIGN 10 END*/

            /*DESIGN 11 START*/
            case "11":
                startActivity(new Intent(this,EleventhDesignActivity.class));
                SelectDesignActivity.this.finish();
                overridePendingTransition(R.anim.activity_right_in,R.anim.activity_left_out);
                break;
            /*DESIGN 11 END*/

            /*DESIGN 12 START*/
            case "12":
                startActivity(new Intent(this,TwelfthDesignActivity.class));
                SelectDesignActivity.this.finish();
                overridePendingTransition(R.anim.activity_right_in,R.anim.activity_left_out);
                break;
            /*DESIGN 12 END*/

            /*DESIGN 13 START*/
            case "13":
                startActivity(new Intent(this,ThirteenthDesignActivity.class));
                SelectDesignActivity.this.finish();
                overridePendingTransition(R.anim.activity_right_in,R.anim.activity_left_out);
                break;
            /*DESIGN 13 END*/

            /*DESIGN 14 START*/
            case "14":
                startActivity(new Intent(this,FourteenthDesignActivity.class));
                SelectDesignActivity.this.finish();
                overridePendingTransition(R.anim.activity_right_in,R.anim.activity_left_out);
                break;
            /*DESIGN 14 END*/

            /*DESIGN 15 START*/
            case "15":
                startActivity(new Intent(this,FifteenthDesignActivity.class));
                SelectDesignActivity.this.finish();
                overridePendingTransition(R.anim.activity_right_in,R.anim.activity_left_out);
                break;
            /*DESIGN 15 END*/

            /*DESIGN 16 START*/
            case "16":
                startActivity(new Intent(this,SixteenthDesignActivity.class));
                SelectDesignActivity.this.finish();
                overridePendingTransition(R.anim.activity_right_in,R.anim.activity_left_out);
                break;
            /*DESIGN 16 END*/

            /*DESIGN 17 START*/
            case "17":
                startActivity(new Intent(this,SeventeenthDesignActivity.class));
                SelectDesignActivity.this.finish();
                overridePendingTransition(R.anim.activity_right_in,R.anim.activity_left_out);
                break;
            /*DESIGN 17 END*/

            /*DESIGN 18 START*/
            case "18":
                startActivity(new Intent(this,EighteenthDesignActivity.class));
                SelectDesignActivity.this.finish();
                overridePendingTransition(R.anim.activity_right_in,R.anim.activity_left_out);
                break;
            /*DESIGN 18 END*/

            /*DESIGN 19 START*/
            case "19":
                startActivity(new Intent(this,NineteenthDesignActivity.class));
                SelectDesignActivity.this.finish();
                overridePendingTransition(R.anim.activity_right_in,R.anim.activity_left_out);
                break;
            /*DESIGN 19 END*/

            /*DESIGN 20 START*/
            case "20":
                // "20" is the highest ID handled; any larger value reaches the default branch.
                startActivity(new Intent(this,TwentiethDesignActivity.class));
                SelectDesignActivity.this.finish();
                overridePendingTransition(R.anim.activity_right_in,R.anim.activity_left_out);
                break;
            /*DESIGN 20 END*/

            default:
                // The toast still appears after finish, because finish only schedules the
                // activity's end and the toast is shown on its own.
                finish();
                Toast.makeText(this, "No More Designs.", Toast.LENGTH_SHORT).show();
                break;
        }

    }
}
