/*
 * Splash screen that checks connectivity through the shared controller, then either shows a
 * network alert or starts ActivityLaunchThread. The thread posts view setup to the UI thread,
 * contacts the server and starts or stops checkNewsService on its own thread, and then posts a
 * result step back to the UI thread. The result step shows an update dialog, a server message or
 * the activation message, or opens firstMenu directly through LaunchActivity. onResume also clears
 * the notification posted under checkNewsService.NOTIFICATION_ID.
 */
package com.prinotro.kartalhaber;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.prinotro.kartalhaber.handler.applicationController;
import com.prinotro.kartalhaber.service.checkNewsService;

public class mainActivity extends baseActivity {

	private Context context = null;
	public AlertDialog alertDialog = null;
	private Activity activity;
	private TextView _version, _loading;
	private ProgressBar pb;
	boolean _isRunning = false;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Starting the class .
		setContentView(R.layout.main);

		context = this; // Classtaki aktiviteyi almak için kullandığımız
						// değişken.
		activity = this;
		_isRunning = true;
		// The controller must exist before the connectivity check, because isInternetConn and the
		// launch thread both use it.
		o_Controller = new applicationController(context);
		
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); // Sayfanın
																				// Ekran
																				// kapansa
																				// bile
																				// açık
																				// kalmasını
																				// sağlıyoruz

		if (o_Controller.isInternetConn()) { // Eğer internetten bağlantı
												// varsa bu değer true olur aksi
												// halde false olur.
			// Uygulama açılıp kapandığında yapılması gerekenleri burada topluyoruz.
			ActivityLaunchThread LaunchThread = new ActivityLaunchThread(context, _isRunning, activity);
			// _isRunning is passed by value, so the thread keeps the true set above even after
			// onPause or onStop; the result step also checks isFinishing.
			LaunchThread.start();
		} else {
			ShowAlert(getString(R.string.network_control_dialog_title),
					getString(R.string.network_control_dialog_message), true,
					context, activity);
		}

	}
	
	@Override
	public void onStop() {
		super.onStop();
		_isRunning = false;
	}

	@Override
	public void onPause() {
		super.onPause();
		_isRunning = false;
	}

	@Override
	public void onResume() {
		super.onResume();
		_isRunning = true;
		((NotificationManager) getSystemService(NOTIFICATION_SERVICE))
				.cancel(checkNewsService.NOTIFICATION_ID);
	}

	/**
	 * Opens the main menu, clearing any screens above an existing one, and finishes the splash so
	 * back does not return to it.
	 */
	protected void LaunchActivity() {
		Intent i = new Intent(context, firstMenu.class);
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i);
		finish();
	}

	@Override
	public void initViews() {

		_version = (TextView) findViewById(R.id.splash_version);
		_loading = (TextView) findViewById(R.id.splash_loading);
		pb = (ProgressBar) findViewById(R.id.splash_pb);

	}

	@Override
	public void defineObjects() {

	}

	@Override
	public void fillViews() {

		// Called only from the result step, which the UI queue runs after the setup step that
		// called initViews.
		_version.setText(o_Controller.getVersion());

	}

	@Override
	public void bindEvents() {

	}

	class ActivityLaunchThread extends Thread {

		ProgressDialog pDialog;
		boolean _isRunning;
		Context _ctx;
		Activity _act;
		
		public ActivityLaunchThread(Context p_ctx, boolean p_isRunning, Activity p_act)
		{
			_isRunning = p_isRunning;
			_ctx = p_ctx;
			_act = p_act;
		}
		
		@Override
		public void run() {

			// Both UI steps go into the main thread's queue in order, so setup runs before the
			// result step, while the server step here may overlap setup.
			runOnUiThread(onPreExecute);
			doInBackground.run();
			runOnUiThread(onPostExecute);
			
		}

		Runnable onPreExecute = new Runnable() {
			@Override
			public void run() {

				// İlk olarak initViews methodunu çağırarak viewlerin bağlanması
				// işlemini gerçekleştiriyoruz.
				initViews();

				if (_isRunning) {
					_loading.setVisibility(View.VISIBLE);
					pb.setVisibility(View.VISIBLE);
				}

			}
		};

		Runnable doInBackground = new Runnable() {
			@Override
			public void run() {

				// Called off the UI thread, before the result step reads the controller's state.
				o_Controller.ConnectServer();

				// The service is started only if it is not running and the controller's setting
				// enables it, and stopped only if it is running while the setting disables it; any
				// other combination leaves it as it is.
				if (!o_Controller
						.isServiceRunning(context,
								"com.prinotro.kartalhaber.service.checkNewsService")
						&& o_Controller.ONorOFFService()) {
					startService(new Intent(_ctx, checkNewsService.class));
				}

				if (!o_Controller.ONorOFFService()
						&& o_Controller
								.isServiceRunning(context,
										"com.prinotro.kartalhaber.service.checkNewsService")) {
					stopService(new Intent(_ctx, checkNewsService.class));
				}

			}
		};

		// onPostExecute methodu doInBackground methodunun akabinda çalışıyor.
		// Gerekli işlemler tamamlandıktan sonra firstMenu sınıfını açıyor.
		Runnable onPostExecute = new Runnable() {

			@Override
			public void run() {

				// Uygulama çalışıyorsa sunucu sonucu değerlendiriliyor
				// ve uygulama yeni sınıfa aktarılıyor. A splash screen the user has closed
				// meanwhile shows no dialog and opens nothing.
				if (_isRunning && !isFinishing()) {
					fillViews();
					// If the app is not active, the activation message is shown. Otherwise an
					// update comes before a new message, and only when there is neither does the
					// menu open directly.
					if (o_Controller.isActive()) {
						if (o_Controller.isUpdated()) {

							String _title = getString(R.string.appservercontrol_alert_update_title);
							String _msg = getString(R.string.appservercontrol_alert_update_message);

							AlertDialog.Builder alert = new AlertDialog.Builder(
									_ctx);

							alert.setTitle(_title)
									.setMessage(_msg)
									.setCancelable(false)
									.setNeutralButton(
											getString(R.string.ok),
											new DialogInterface.OnClickListener() {
												@Override
												public void onClick(
														DialogInterface dialog,
														int which) {
													// This path calls OpenMarket and finishes the splash
													// without opening the menu.
													OpenMarket();
													_act.finish();
												}
											});

							if (_isRunning)
								alert.show();

						} else if (o_Controller.IsANewMessage()) {

							String _title = getString(R.string.new_notification);
							String _msg = o_Controller.getMessage();

							AlertDialog.Builder alert = new AlertDialog.Builder(
									_ctx);

							alert.setTitle(_title)
									.setMessage(_msg)
									.setCancelable(false)
									.setNeutralButton(
											getString(R.string.ok),
											new DialogInterface.OnClickListener() {
												@Override
												public void onClick(
														DialogInterface dialog,
														int which) {
													// The menu opens only after the user acknowledges
													// the message.
													LaunchActivity();
												}
											});

							if (_isRunning)
								alert.show();

						} else {
							LaunchActivity();
						}
					} else {
						// Uygulama aktif değilse sunucudan gelen mesaj gösteriliyor.
						mainActivity.ShowAlert(getString(R.string.activation),
								o_Controller.getMessage(), true, _ctx, _act);
					}

					// The loading indicators are hidden after every branch in this block, while
					// any dialog stays open.
					_loading.setVisibility(View.GONE);
					pb.setVisibility(View.GONE);

				}
			}

		};
	}
}
