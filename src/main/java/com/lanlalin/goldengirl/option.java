/*
 * Settings screen with two radio buttons for the default metal and a checkbox for push. onCreate
 * loads the saved price and push setting and checks the matching widgets. It then attaches click
 * listeners that share the loaded DefaultPrice and PriceDao; the DAO is closed here and reopened
 * by save inside each listener. Checkbox changes go through onCheckboxClicked, which stores "1" or
 * "0" via save_gcm.
 */
package com.lanlalin.goldengirl;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;

import com.lanlalin.goldengirl.dao.GcmDao;
import com.lanlalin.goldengirl.dao.PriceDao;
import com.lanlalin.goldengirl.model.DefaultPrice;
import com.lanlalin.goldengirl.model.GcmSetting;

public class option extends Activity {

	private RadioButton goldRadio,silverRadio;
	private CheckBox pushCheckBox;
	private String current_price;

	/**
	 * Each call opens a new GcmDao and loads first, which inserts the row if it is missing, so the
	 * following update has a row to change.
	 */
	private void save_gcm(String status){
		GcmDao dao = new GcmDao(this);
		GcmSetting gcmSetting = dao.load();
		gcmSetting.setGcm(status);
		dao.save(gcmSetting);
		dao.close();
	}

	public void onCheckboxClicked(View view) {
		// Is the view now checked?
		boolean checked = ((CheckBox) view).isChecked();
		
		// Check which checkbox was clicked
		switch(view.getId()) {
		case R.id.checkbox_cheese:
			if (checked){			
				save_gcm("1");
			} else {
				save_gcm("0");
			}
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.option); 
		goldRadio = (RadioButton) findViewById(R.id.RB1); 
		silverRadio = (RadioButton) findViewById(R.id.RB2);
		pushCheckBox = (CheckBox) findViewById(R.id.checkbox_cheese);
		
		final PriceDao dao = new PriceDao(this);
		final DefaultPrice price = dao.load();
		current_price = price.getDefaultPrice();
		dao.close();
		
		// The match ignores case, and a value other than gold or silver leaves both buttons
		// unchecked.
		goldRadio.setChecked(current_price.equalsIgnoreCase("gold"));
		silverRadio.setChecked(current_price.equalsIgnoreCase("silver"));
		final GcmDao gcmDao = new GcmDao(this);
		final GcmSetting gcmSetting = gcmDao.load();
		gcmDao.close();
		// Any stored value other than "1" shows the box unchecked.
		if(gcmSetting.getGcm().equals("1")){
			pushCheckBox.setChecked(true);
		}else{
			pushCheckBox.setChecked(false);
		}
		
		// Both listeners get the same DefaultPrice object, so each click changes it before saving.
		goldRadio.setOnClickListener(new GoldClickListener(option.this, price,dao));
	
		silverRadio.setOnClickListener(new SilverClickListener(option.this, price,dao));
	}

}
