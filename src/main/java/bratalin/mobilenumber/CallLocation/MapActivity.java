/*
 * Maps a region name, read from the launching intent's "region" extra, to a fixed latitude and
 * longitude, then opens that point through a geo: view intent and closes itself. All work happens
 * in onCreate, which fills the two coordinate fields through a case-insensitive chain of name
 * matches before building the URI from them.
 */
package bratalin.mobilenumber.CallLocation;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.util.Random;

import bratalin.mobilenumber.R;

public class MapActivity extends Activity {
	

	/**
	 * These starting values equal the final else branch, so a region that matches no name always
	 * ends at 21.0, 78.0.
	 */
	private double lattitude=21.0,longitude=78.0;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_map);
		getFragmentManager().findFragmentById(R.id.map);
		
		// equalsIgnoreCase ignores letter case only; spacing and punctuation in the caller's
		// string must match each listed name exactly.
		if(getIntent().getStringExtra("region").equalsIgnoreCase("Andhra Pradesh Telecom Region")){
			Random r=new Random();
			// nextInt(6) returns 0 to 5; values 0 to 4 pick the listed pairs and 5 falls to the
			// final else, so each call may show a different point.
			int i=r.nextInt(6);
		
			if(i==0){lattitude=14.4426;longitude=79.9865;}
			else if(i==1){lattitude=13.2172;longitude=79.1003;}
			else if(i==2){lattitude=16.5062;longitude=80.6480;}
			else if(i==3){lattitude=16.3067;longitude=80.4365;}
			else if(i==4){lattitude=17.9689;longitude=79.5941;}
			else {lattitude=16.5000;longitude=80.6400;}
		}
		else if(getIntent().getStringExtra("region").equalsIgnoreCase("WestBengal Telecom Region")){
			// Same point as the Kolkata branch; several regions share coordinates, as do the two
			// Uttar Pradesh names and the Mumbai and Maharashtra names.
			lattitude=22.5667;longitude=88.3667;
		}
		else if(getIntent().getStringExtra("region").equalsIgnoreCase("Uttar Pradesh(W) & Uttarakhand Telecom Region")){
			lattitude=26.85;longitude=80.91;
		}
		else if(getIntent().getStringExtra("region").equalsIgnoreCase("Uttar Pradesh(E) Telecom Region")){
			lattitude=26.85;longitude=80.91;
		}
		else if(getIntent().getStringExtra("region").equalsIgnoreCase("TamilNadu Telecom Region")){
			lattitude=13.09;longitude=80.27;
		}
		else if(getIntent().getStringExtra("region").equalsIgnoreCase("Rajasthan Telecom Region")){
			lattitude=26.5727;longitude=73.8390;
		}
		else if(getIntent().getStringExtra("region").equalsIgnoreCase("Punjab Telecom Region")){
			lattitude=30.79 ;longitude=76.78 ;
		}
		else if(getIntent().getStringExtra("region").equalsIgnoreCase("Orissa Telecom Region")){
			lattitude=20.15;longitude=85.50;
		}
		else if(getIntent().getStringExtra("region").equalsIgnoreCase("NorthEastIndia Telecom Region")){
			lattitude=26.0;longitude=92.7;
		}
		else if(getIntent().getStringExtra("region").equalsIgnoreCase("Mumbai  Telecom Region")){
			// The name matched here holds two spaces before "Telecom", so only a caller string
			// with that same spacing reaches this branch.
			lattitude=18.975;longitude=72.8258;
		}
		else if(getIntent().getStringExtra("region").equalsIgnoreCase("Maharashtra Telecom Region")){
			lattitude=18.975;longitude=72.8258;
		}
		else if(getIntent().getStringExtra("region").equalsIgnoreCase("Madhya Pradesh & Chhattisgarh Telecom  Region")){
			lattitude=23.25;longitude=77.417;
		}
		else if(getIntent().getStringExtra("region").equalsIgnoreCase("Kolkata Telecom Region")){
			lattitude=22.5667;longitude=88.3667;
		}
		else if(getIntent().getStringExtra("region").equalsIgnoreCase("Kerala Telecom Region")){
			lattitude=8.5074;longitude=76.9730;
		}
		else if(getIntent().getStringExtra("region").equalsIgnoreCase("Karnataka Telecom Region")){
			lattitude=12.9702;longitude=77.5603;
		}
		else if(getIntent().getStringExtra("region").equalsIgnoreCase("Jammu&Kashmir Telecom Region")){
			lattitude=33.45;longitude=76.24;
		}
		else if(getIntent().getStringExtra("region").equalsIgnoreCase("Himachal Pradesh Telecom Region")){
			lattitude=31.1033;longitude=77.1722;
		}
		else if(getIntent().getStringExtra("region").equalsIgnoreCase("Haryana Telecom Region")){
			lattitude=30.73;longitude=76.78;
		}
		else if(getIntent().getStringExtra("region").equalsIgnoreCase("Gujarat Telecom Region")){
			lattitude=23.2167 ;longitude=72.6833;
		}
		else if(getIntent().getStringExtra("region").equalsIgnoreCase("Delhi Telecom Region")){
			lattitude=28.6139 ;longitude=77.2090;
		}
		else if(getIntent().getStringExtra("region").equalsIgnoreCase("Chennai Telecom Region")){
			lattitude=13.0827;longitude=80.2707;
		}
		else if(getIntent().getStringExtra("region").equalsIgnoreCase("Bihar & Jharkhand Telecom Region")){
			lattitude=25.37;longitude=85.13;
		}
		else if(getIntent().getStringExtra("region").equalsIgnoreCase("Assam Telecom Region")){
			lattitude=26.14 ;longitude=91.77;
		}
		else{
		lattitude=21.0;longitude=78.0;
		}
		
		// For Delhi this encodes "28.6139,77.209(Delhi Telecom Region)", so the spaces and comma
		// in the label cannot split the URI's query.
		String label = Uri.encode(lattitude+","+longitude+"("+getIntent().getStringExtra("region")+")");
		// The doubles print in Java's default form, so 78.0 stays "78.0"; z=16 asks the map app
		// for a close zoom.
		startActivity(new Intent(android.content.Intent.ACTION_VIEW, Uri
				.parse("geo:"+lattitude+","+longitude+"?q="+label+"&z=16")));
		// Finishing right after the launch keeps this screen out of the back stack once the map
		// app opens.
		finish();
	}
}
