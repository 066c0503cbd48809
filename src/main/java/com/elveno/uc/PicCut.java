package com.elveno.uc;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Lets the player pick a picture from the album (request 403) or take one with the camera (404),
 * crops it square (405) and saves the cut picture as a PNG at the path given to ShowPickDialog.
 * RescueGirl.onActivityResult hands each result back here.
 */
public class PicCut {
	/** The file that the camera writes its photo to. */
	public static File temp = new File(Environment.getExternalStorageDirectory(), "piccut_temp.jpg");
	private final Activity activity;
	/** The path that the cut picture is saved at. */
	String strName = "";

	public PicCut(Activity activity) {
		this.activity = activity;
	}

	public void ShowPickDialog(String strName) {
		this.strName = strName;
		new AlertDialog.Builder(activity).setTitle("设置头像")
				.setPositiveButton("相册", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Intent intent = new Intent(Intent.ACTION_PICK, null);
						intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
						activity.startActivityForResult(intent, 403);
					}
				})
				.setNegativeButton("拍照", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
						intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(temp));
						activity.startActivityForResult(intent, 404);
					}
				}).show();
	}

	public void startPhotoZoom(Uri uri) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 150);
		intent.putExtra("outputY", 150);
		intent.putExtra("return-data", true);
		activity.startActivityForResult(intent, 405);
	}

	public void setPicToView(Intent picdata) {
		Bundle extras = picdata.getExtras();
		Bitmap photo = extras == null ? null : (Bitmap) extras.getParcelable("data");
		if (photo == null)
			return;
		try (FileOutputStream out = new FileOutputStream(strName)) {
			photo.compress(Bitmap.CompressFormat.PNG, 100, out);
		} catch (IOException e) {
			Log.e("cocos2d-x", "PicCut cannot save " + strName, e);
		}
	}
}
