/*
 * Shares the share button's screen bitmap as a PNG. A click shows an indeterminate progress
 * dialog. Once the dialog is shown, a task posted on the main looper writes the bitmap to
 * images/image.png under the app's external files directory. The task then adds the file to the
 * media store and opens a chooser with a send intent. The bitmap and the dialog are both kept on
 * the share button, so this listener works on that button's state.
 */
package app.ui;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import daily.horoscope.face.view.ShareButtonViewGroup2;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ShareClickListener implements View.OnClickListener {
        public final ShareButtonViewGroup2 shareButton;

        public ShareClickListener(ShareButtonViewGroup2 shareButton){
            this.shareButton = shareButton;
        }

        @Override
        public void onClick(View v) {

            // With no bitmap yet, a click does nothing and no dialog appears.
            if (shareButton.screenBitmap == null) return;
            shareButton.progressDialog = new ProgressDialog(shareButton.getContext());
            shareButton.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            shareButton.progressDialog.setIndeterminate(true);
            shareButton.progressDialog.setMessage("Please Wait ...");

            shareButton.progressDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    Handler handler = new Handler(Looper.getMainLooper());
                    // The task is posted from onShow, with a 1 ms delay, so the dialog appears
                    // before the file work runs on the main thread.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                File file = new File(shareButton.getContext().getExternalFilesDir(null),"images");
                                file.mkdirs();
                                // The name is fixed, so each share overwrites the image from the
                                // one before.
                                FileOutputStream foutput = new FileOutputStream(file+"/image" + ".png");
                                shareButton.screenBitmap.compress(Bitmap.CompressFormat.PNG, 100, foutput);
                                foutput.close();
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                                // If the write fails, the dialog is dismissed and nothing is
                                // shared.
                                shareButton.progressDialog.dismiss();
                                return;
                            } catch (IOException e) {
                                e.printStackTrace();
                                shareButton.progressDialog.dismiss();
                                return;
                            }
                            try {
                                File file = new File(shareButton.getContext().getExternalFilesDir(null), "images");
                                file = new File(file,"image.png");
                                // insertImage copies the file into the media store and returns its
                                // content URI as a string, or null. When it returns null, the
                                // plain file URI is used instead.
                                String path = MediaStore.Images.Media.insertImage(shareButton.getContext().getContentResolver(), file.getAbsolutePath(),null,null);
                                Uri fileUri;
                                if (path != null) fileUri = Uri.parse(path);
                                else fileUri = Uri.fromFile(file);
                                if (fileUri != null) {
                                    Intent whatsappIntent = new Intent();
                                    whatsappIntent.setAction(Intent.ACTION_SEND);
                                    whatsappIntent.putExtra(Intent.EXTRA_MIME_TYPES, "image/png");
                                    // The read grant lets the app that receives the intent open
                                    // the URI.
                                    whatsappIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                    whatsappIntent.setData(fileUri);
                                    whatsappIntent.setType("image/png");
                                    whatsappIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
                                    shareButton.getContext().startActivity(Intent.createChooser(whatsappIntent, "Choose app"));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }, 1);
                }
            });
            shareButton.progressDialog.show();
        }
    }
