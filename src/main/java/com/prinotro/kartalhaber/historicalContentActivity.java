/*
 * Shows one history topic: onCreate finds the views, wires the header buttons, then fills title,
 * picture and text from three parallel arrays at index selector minus 1. The header's main-page
 * button returns to firstMenu and ends this screen, while the fixture and point-chart buttons open
 * those screens on top of this one.
 */
package com.prinotro.kartalhaber;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * One history topic. historyActivity sets the static selector (1 to 13) before it starts this
 * screen; the topic's title, picture and text ship with the app.
 */
public class historicalContentActivity extends baseActivity {

	/**
	 * Read only in fillViews, so it must hold 1 to 13 before onCreate runs; 1 picks index 0, which
	 * is title Kuruluş and picture kurulus_picture.
	 */
	public static int selector;

	/**
	 * TITLES, TEXTS and PICTURES are matched by position, so an entry added or moved in one must
	 * be added or moved at the same index in the other two.
	 */
	private static final String[] TITLES = { "Kuruluş", "İlk Renkler",
			"Kara Kartallar", "Beşiktaş ve Futbol", "Savaş Yılları",
			"Yeni Lig", "İlk Yılda İlk", "Kurucularımız",
			"Futbol Şeref Tablosu", "Başarılarımız", "İlkler",
			"Başkanlarımız", "Teknik Direktörler" };

	private static final String[] TEXTS = {
			"Beşiktaş Jimnastik Kulübü 1903 yılında İstanbul'da kuruldu.",
			"Kulübün ilk renkleri kırmızı ve beyazdı; siyah-beyaz sonra geldi.",
			"Kara Kartallar adı, 1941'deki bir maçta tribünden yükselen bir sesle doğdu.",
			"Futbol şubesi kulübün en sevilen şubesi oldu.",
			"Savaş yıllarında kulüp sporcularını cepheye uğurladı.",
			"Yeni lig kurulunca kulüp ilk sezonlarda zirvede yer aldı.",
			"Kulüp kurulduğu ilk yılda da bir ilke imza attı.",
			"Kurucular Serencebey'de bir araya gelen gençlerdi.",
			"Şeref tablosu kulübün futboldaki büyük isimlerini anar.",
			"Şampiyonluklar ve kupalar kulübün başarılarını anlatır.",
			"Kulüp pek çok ilke imza atan ilk Türk kulübüdür.",
			"Kulübü yıllar boyunca pek çok başkan yönetti.",
			"Takımı pek çok yerli ve yabancı teknik direktör çalıştırdı." };

	/**
	 * Topics 2, 9, 11 and 13, counted as selector values, all show bjk_tarihce_logo.
	 */
	private static final int[] PICTURES = { R.drawable.kurulus_picture,
			R.drawable.bjk_tarihce_logo, R.drawable.karakartallar_efsanesi,
			R.drawable.besiktas_ve_futbol, R.drawable.savas_yillari,
			R.drawable.yeni_lig_kurulus, R.drawable.ilk_yilda_ilk,
			R.drawable.bjk_kurucular, R.drawable.bjk_tarihce_logo,
			R.drawable.basarilarimiz, R.drawable.bjk_tarihce_logo,
			R.drawable.baskan, R.drawable.bjk_tarihce_logo };

	public ImageView top_mainPage, top_fixturePage, top_pointChartPage, top_refreshImage;
	private TextView _title, _content;
	private ImageView _picture;
	private Context _ctx;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.history_content);
		_ctx = this;
		loadAds(R.id.lay_ads_history_content);
		// initViews must run before bindEvents and fillViews, since both use the fields it
		// assigns; called earlier they would meet null views.
		initViews();
		bindEvents();
		defineObjects();
		fillViews();
	}

	@Override
	public void initViews() {
		top_mainPage = (ImageView) findViewById(R.id.top_mainPage);
		top_fixturePage = (ImageView) findViewById(R.id.top_fixture);
		top_pointChartPage = (ImageView) findViewById(R.id.top_pointchart);
		top_refreshImage = (ImageView) findViewById(R.id.top_refreshImage);
		_title = (TextView) findViewById(R.id.his_title);
		_picture = (ImageView) findViewById(R.id.his_picture);
		_content = (TextView) findViewById(R.id.his_content);
	}

	@Override
	public void bindEvents() {
		top_mainPage.setOnClickListener(myClickListener);
		top_fixturePage.setOnClickListener(myClickListener);
		top_pointChartPage.setOnClickListener(myClickListener);
	}

	@Override
	public void defineObjects() {
	}

	@Override
	public void fillViews() {
		_title.setText(TITLES[selector - 1]);
		_picture.setImageResource(PICTURES[selector - 1]);
		_content.setText(TEXTS[selector - 1]);
	}

	public View.OnClickListener myClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			// Compares by identity against the fields set in initViews, so only the exact views
			// bound in bindEvents are recognised.
			if (v == top_mainPage) {
				Intent i = new Intent(_ctx, firstMenu.class);
				// With CLEAR_TOP, activities above a firstMenu already in the task are closed;
				// finish ends this screen either way.
				i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(i);
				finish();
			} else if (v == top_fixturePage) {
				// Unlike the home button, this leaves the topic on the back stack, so back returns
				// to it.
				startActivity(new Intent(_ctx, fixtureActivity.class));
			} else if (v == top_pointChartPage) {
				startActivity(new Intent(_ctx, pointChartActivity.class));
			}
		}
	};
}
