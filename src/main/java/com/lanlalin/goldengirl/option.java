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

	private RadioButton r1,r2;
	private CheckBox checkbox_cheese;
	private String current_price;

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
		r1 = (RadioButton) findViewById(R.id.RB1); 
		r2 = (RadioButton) findViewById(R.id.RB2);
		checkbox_cheese = (CheckBox) findViewById(R.id.checkbox_cheese);
		
		final PriceDao dao = new PriceDao(this);
		final DefaultPrice price = dao.load();
		current_price = price.getDefaultPrice().toString();
		dao.close();
		
		r1.setChecked(current_price.equalsIgnoreCase("gold"));
		r2.setChecked(current_price.equalsIgnoreCase("silver"));
		final GcmDao GcmDao = new GcmDao(this);
		final GcmSetting gcmSetting = GcmDao.load();
		GcmDao.close();
		if(gcmSetting.getGcm().equals("1")){
			checkbox_cheese.setChecked(true);
		}else{
			checkbox_cheese.setChecked(false);
		}
		
		r1.setOnClickListener(new GoldClickListener(option.this, price,dao));
	
		r2.setOnClickListener(new SilverClickListener(option.this, price,dao));
	}

}
