/*
 * Main menu screen with eight image buttons that slide in on start and each open a different
 * section, plus a day message line. onCreate runs the baseActivity hooks in a fixed order:
 * initViews, bindEvents, defineObjects, fillViews. bindEvents needs the views and animations that
 * initViews loads, and fillViews needs the o_config that defineObjects sets. All eight buttons
 * share one click listener, which tells them apart by view identity.
 */
package com.prinotro.kartalhaber;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinotro.kartalhaber.handler.appConfigXml;

public class firstMenu extends baseActivity{

	private Context _ctx;
	private ImageView _news, _writers, _points, _fixture, _info, _pictureGallery, _soundGallery, _kadro;
	private TextView _message;
	private Animation _animation1, _animation2;
	private appConfigXml o_config;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_first_screen);
		_ctx = this;

		
		// The EXIT extra lets another screen close this one. finish only schedules the close, so
		// the setup below still runs.
		if(getIntent().getBooleanExtra("EXIT", false)){
			finish();
		}
		
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		initViews();
		
		bindEvents();
		
		defineObjects();
		
		fillViews();
	}
	
	@Override
	public void defineObjects() {
		// Must come before fillViews, which reads the day message from o_config and would fail on
		// a null field.
		o_config = appConfigXml.getInstance(_ctx);
	}
	@Override
	public void fillViews() {
		_message.setText(o_config.GetDayMessage());
		
	}
	@Override 
	public void initViews() {
				_animation1 = AnimationUtils.loadAnimation(this, R.anim.right_to_left);
				_animation2 = AnimationUtils.loadAnimation(this, R.anim.left_to_right);

				_news = (ImageView)findViewById(R.id.main_news_button);
				_fixture = (ImageView)findViewById(R.id.main_fixture_button);
				_points = (ImageView)findViewById(R.id.main_points_button);
				_writers = (ImageView)findViewById(R.id.main_writers_button);
				_pictureGallery = (ImageView)findViewById(R.id.main_gallery_button);
				_soundGallery = (ImageView)findViewById(R.id.main_sound_button);
				_kadro = (ImageView)findViewById(R.id.main_kadro_button);
				_info = (ImageView)findViewById(R.id.main_info_button);
				
				_message = (TextView)findViewById(R.id.main_screen_message);
	}
	@Override
	public void bindEvents() {
		
		// The two loaded animations are shared: news, fixture, points and writers run
		// right_to_left, and the other four buttons run left_to_right.
		_news.startAnimation(_animation1);
		_pictureGallery.startAnimation(_animation2);
		for(int i=0; i<50;i++){}
		_fixture.startAnimation(_animation1);
		_soundGallery.startAnimation(_animation2);
		for(int i=0; i<50;i++){}
		_points.startAnimation(_animation1);
		_kadro.startAnimation(_animation2);
		for(int i=0; i<50;i++){}
		_writers.startAnimation(_animation1);
		_info.startAnimation(_animation2);
		
				_news.setOnClickListener(newsClickListener);
				_fixture.setOnClickListener(newsClickListener);
				_points.setOnClickListener(newsClickListener);
				_writers.setOnClickListener(newsClickListener);
				_pictureGallery.setOnClickListener(newsClickListener);
				_soundGallery.setOnClickListener(newsClickListener);
				_kadro.setOnClickListener(newsClickListener);
				_info.setOnClickListener(newsClickListener);
				// A TextView scrolls a marquee only while selected, so this starts the scrolling
				// if the layout sets marquee ellipsizing.
				_message.setSelected(true);
	}
	
	
	/**
	 * Compares the clicked view by reference against each button field, so a view that matches
	 * none does nothing. Each match opens its activity on top of this menu without finishing it.
	 */
	public View.OnClickListener newsClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			
			if(v == _news)
			{
				Intent i = new Intent(_ctx, newsActivity.class);
				startActivity(i);	
				
			}else if(v == _writers)
			{
				Intent i = new Intent(_ctx, writersActivity.class);
				startActivity(i);
			} else if(v == _points)
			{
				Intent i = new Intent(_ctx, pointChartActivity.class);
				startActivity(i);
			} else if(v == _pictureGallery)
			{
				Intent i = new Intent(_ctx, galleryActiviy.class);
				startActivity(i);
			} else if(v == _fixture)
			{
				Intent i = new Intent(_ctx, fixtureActivity.class);
				startActivity(i);
			} 
			else if(v == _soundGallery)
			{
				Intent i = new Intent(_ctx, bjkSoundActivity.class);
				startActivity(i);
			}
			else if(v == _kadro)
			{
				Intent i = new Intent(_ctx, staffActivity.class);
				startActivity(i);
			}
			else if(v == _info)
			{
				Intent i = new Intent(_ctx, historyActivity.class);
				startActivity(i);
			}
		}
		
	};

	
}
