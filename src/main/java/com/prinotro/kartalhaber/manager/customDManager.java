/*
 * Downloads a file from a URL into a subfolder of 1903Haber on external storage, in one of two
 * ways: by handing it to the system DownloadManager, or by copying the stream itself on an
 * AsyncTask that shows a progress dialog. The constructor creates the target folder. Both download
 * paths build the destination as folder/name+ext and check with isInsideFolder that it stays under
 * 1903Haber. The manager path passes the enqueued id to xmlPref. The in-app path skips files
 * already present and reports the outcome with a toast, judged by whether the file exists
 * afterwards.
 */
package com.prinotro.kartalhaber.manager;

import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.widget.Toast;

import com.prinotro.kartalhaber.R;
import com.prinotro.kartalhaber.handler.appConfigXml;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class customDManager {
	private DownloadManager manager;
	private Context _ctx;
	/**
	 * Shared by the onPreExecute, onProgressUpdate and onPostExecute steps of DownloadFileAsync;
	 * each new task replaces it.
	 */
	private ProgressDialog mProgressDialog;
	private appConfigXml xmlPref;
	
	
	public customDManager(Context p_cont, String folder)
	{
		_ctx=p_cont;
		
		xmlPref=appConfigXml.getInstance(_ctx);
		
		File sdCard = Environment.getExternalStorageDirectory();
		File dir = new File (sdCard.getAbsolutePath() + "/1903Haber/"+folder);
		
		// mkdirs builds 1903Haber and the given subfolder in one call, including missing parents;
		// if they already exist nothing changes.
		dir.mkdirs();
	}

    /**
     * Enqueues the download with the system service, which then runs and notifies on its own; this
     * method returns right after enqueue, and does nothing at all when the destination escapes the
     * 1903Haber folder.
     */
    public void startDownloadViaManager(String p_url,String p_desc,String p_fileName, String p_ext,String folder) {
        manager= (DownloadManager) _ctx.getSystemService(Context.DOWNLOAD_SERVICE);
        Uri Download_Uri = Uri.parse(p_url);
        DownloadManager.Request request = new DownloadManager.Request(Download_Uri);
       
        
        request.setDescription(p_desc);
        request.setTitle(p_fileName+p_ext + " " + "indiriliyor...");
        
        // Media scanning and the completed-download notification are only set from Honeycomb on,
        // so older devices get neither.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            request.allowScanningByMediaScanner();
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        }
        
        File sdCard = Environment.getExternalStorageDirectory();
        File target = new File(sdCard, "1903Haber/"+folder+"/"+p_fileName+p_ext);
        // Example: folder "../x" makes the target canonicalize to sdCard/x/name+ext, outside
        // 1903Haber, so nothing is enqueued and no id is saved.
        if (!isInsideFolder(new File(sdCard, "1903Haber"), target)) {
            return;
        }

        // Places the file under the external storage root at the same relative path that was
        // checked above.
        request.setDestinationInExternalPublicDir("/1903Haber/"+folder+"/", p_fileName+p_ext);

        long download_id = manager.enqueue(request);
        // enqueue returns the id DownloadManager uses for this download; it is handed to
        // xmlPref.setDownloadID, and a later call passes a new id.
        xmlPref.setDownloadID(download_id);
    }

    /**
     * Checks the fixed /sdcard path; when the file is already there it only shows a toast and
     * starts nothing, otherwise it starts DownloadFileAsync with the URL as its single parameter.
     */
    public void startDownload(String p_url,String p_fileName, String p_ext,String folder) {
    	    File f = new File("/sdcard/1903Haber/"+folder+"/"+p_fileName+p_ext);
    	    if(f.exists()){
    	    
    	    	Toast toast = Toast.makeText(_ctx, p_fileName+" isimli dosya zaten mevcut!",Toast.LENGTH_LONG);
        	    toast.show();
	        }else{
	    			new DownloadFileAsync(p_fileName,p_ext,folder).execute(p_url);
	    	}
    }

    /**
     * True only when the storage state is exactly MEDIA_MOUNTED; storage mounted read-only counts
     * as absent.
     */
    public boolean isSdPresent() {
        return android.os.Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED);
    }

    /**
     * Appending the separator to the base keeps a sibling such as 1903HaberX from passing the
     * prefix test, and a target equal to the base fails too. Canonical paths collapse ".." first,
     * so /sdcard/1903Haber/../a.mp3 becomes /sdcard/a.mp3 and returns false. Any IOException while
     * resolving a path yields false.
     */
    private static boolean isInsideFolder(File base, File target) {
        try {
            String basePath = base.getCanonicalPath() + File.separator;
            return target.getCanonicalPath().startsWith(basePath);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Copies the URL into folder/name+ext under /sdcard/1903Haber on a background thread, while
     * its UI-thread callbacks drive the shared progress dialog and the final toast.
     */
    class DownloadFileAsync extends AsyncTask<String, String, String> {
        String name;
        String ext;
        String folder;

        public DownloadFileAsync(String p_fileName, String p_ext,String p_folder){
            name=p_fileName;
            ext=p_ext;
            folder=p_folder;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog = new ProgressDialog(_ctx);
            mProgressDialog.setMessage("Dosya İndiriliyor..");
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            // Not cancelable, so the dialog stays until onPostExecute dismisses it.
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }


        @Override
        protected String doInBackground(String... aurl) {
            int count;
            File target = new File("/sdcard/1903Haber/"+folder+"/"+name+ext);
            InputStream input = null;
            OutputStream output = null;
            
            try {

                // Returns before any network access when the path escapes 1903Haber; onPostExecute
                // then reports failure unless a file already sits at that path.
                if (!isInsideFolder(new File("/sdcard/1903Haber"), target)) {
                    return null;
                }

                URL url = new URL(aurl[0]);
                URLConnection conexion = url.openConnection();
                conexion.connect();
               
                // The length comes from this first connection, while the bytes below are read from
                // a second stream opened by url.openStream().
                int lenghtOfFile = conexion.getContentLength();
             
                input = new BufferedInputStream(url.openStream());
                output = new FileOutputStream(target);

                byte data[] = new byte[1024];

                long total = 0;
                 
                while ((count = input.read(data)) != -1) {
                    total += count;
                    // Progress is a whole percent of the announced length: with 2048 bytes, after
                    // the first 1024-byte read total is 1024 and 1024*100/2048 gives 50. total is
                    // a long, so total*100 does not overflow for large files.
                    publishProgress(""+(int)((total*100)/lenghtOfFile));
                    output.write(data, 0, count);
                }

                // Streams are closed here only on success; the catch block below handles the
                // failure path.
                output.flush();
                output.close();
                input.close();
            } catch (Exception e) {
            	// A download that broke off is closed and removed, so it is not reported as done.
            	try {
            		if (input != null) input.close();
            		if (output != null) { output.close(); target.delete(); }
            	} catch (IOException ex) {
            	}
            }
            // The result is always null; onPostExecute decides success by checking the file
            // instead.
            return null;
        }

        /**
         * Runs on the UI thread with the percent string from publishProgress, parsed back to an
         * int for the dialog.
         */
        protected void onProgressUpdate(String... progress) {
        	 mProgressDialog.setProgress(Integer.parseInt(progress[0]));
        }

        @Override
        protected void onPostExecute(String unused) {
            // Success is judged only by whether the target file exists at the fixed path; a
            // download that failed midway has removed its partial file.
            mProgressDialog.dismiss();
            File f = new File("/sdcard/1903Haber/"+folder+"/"+name+ext);
		    if(f.exists()){
	    	    Toast toast = Toast.makeText(_ctx, name+" "+_ctx.getString(R.string.download_success),Toast.LENGTH_LONG);
        	    toast.show();
		    }else{
		    	Toast toast = Toast.makeText(_ctx,"Dosya indirme başarısız. Lütfen cihaza bağlı USB kablo varsa çıkarınız.",Toast.LENGTH_LONG);
        	    toast.show();
		    }
        }
    }
}
