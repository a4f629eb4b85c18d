package me.nereo.multi_image_selector;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Stands in for the picker screen of the multi_image_selector library. It hands the choice to the
 * system's image picker (with the camera offered beside it when asked), copies each chosen image
 * into the cache folder (one file per image, so picking the same image twice gives the same path)
 * and returns the origin paths followed by the new ones, at most the requested count. Each path is
 * a file URI, as the app reads it back with Uri.parse.
 */
public class MultiImageSelectorActivity extends Activity {
    private static final int REQUEST_PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            return;
        }
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                .addCategory(Intent.CATEGORY_OPENABLE)
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, getIntent().getIntExtra(MultiImageSelector.EXTRA_COUNT, 9) > 1);
        Intent chooser = Intent.createChooser(pick, null);
        if (getIntent().getBooleanExtra(MultiImageSelector.EXTRA_CAMERA, false)) {
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{new Intent(MediaStore.ACTION_IMAGE_CAPTURE)});
        }
        startActivityForResult(chooser, REQUEST_PICK);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK) {
            return;
        }
        if (resultCode != RESULT_OK || data == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        ArrayList<String> origin = getIntent().getStringArrayListExtra(MultiImageSelector.EXTRA_ORIGIN);
        ArrayList<String> result = origin != null ? new ArrayList<>(origin) : new ArrayList<>();
        ArrayList<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        for (int i = 0; clip != null && i < clip.getItemCount(); i++) {
            uris.add(clip.getItemAt(i).getUri());
        }
        if (uris.isEmpty() && data.getData() != null) {
            uris.add(data.getData());
        }
        for (Uri uri : uris) {
            String path = copyToCache(uri);
            if (path != null) {
                result.add(path);
            }
        }
        Object photo = data.getExtras() != null ? data.getExtras().get("data") : null;
        if (uris.isEmpty() && photo instanceof Bitmap) { // a camera shot without an output file
            File file = new File(getCacheDir(), "camera_" + System.currentTimeMillis() + ".jpg");
            try (OutputStream out = new FileOutputStream(file)) {
                ((Bitmap) photo).compress(Bitmap.CompressFormat.JPEG, 95, out);
                result.add(Uri.fromFile(file).toString());
            } catch (IOException e) {
                Log.e("MultiImageSelector", "camera photo not saved", e);
            }
        }
        int count = getIntent().getIntExtra(MultiImageSelector.EXTRA_COUNT, 9);
        while (result.size() > count) {
            result.remove(result.size() - 1);
        }
        setResult(RESULT_OK, new Intent().putStringArrayListExtra(MultiImageSelector.EXTRA_RESULT, result));
        finish();
    }

    private String copyToCache(Uri uri) {
        File file = new File(getCacheDir(), "selected_" + Integer.toHexString(uri.toString().hashCode()) + ".jpg");
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                return null;
            }
            in.transferTo(out);
            return Uri.fromFile(file).toString();
        } catch (IOException e) {
            Log.e("MultiImageSelector", "image not copied: " + uri, e);
            return null;
        }
    }
}
