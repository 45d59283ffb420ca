/*
 * Routes a tap on a gallery tile to a viewer screen. onClick picks the adapter cast and the intent
 * from the type, reads that adapter's data at the stored position, and passes the intent to
 * startActivitySafely. The position is captured when the row is bound, so it indexes the adapter's
 * data as it was at that bind.
 */
package app.gallery;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.obsaRix.drawing.views.SavedImageShowActivity;
import com.obsaRix.drawing.views.SavedImageShowCloud;
import com.safedk.android.utils.Logger;

/**
 * Opens SavedImageShowActivity for one item. Type 0 expects a SavedImageAdapter, type 2 a
 * CloudPreviewAdapter (opening SavedImageShowCloud) and any other type a UriImageAdapter; the
 * wrong adapter throws ClassCastException.
 */
public final class ItemClickListener implements View.OnClickListener {
  public final int position;
  public final int type;
  public final RecyclerView.Adapter adapter;
  /** The item's GridImage, set by CloudPreviewAdapter for type 2. */
  public Object gridImage;

  public ItemClickListener(RecyclerView.Adapter adapter, int position, int type) {

    this.type = type;
    this.adapter = adapter;
    this.position = position;
  }

  @Override
  public final void onClick(final View view) {
    switch (type) {
      case 0:
        SavedImageAdapter savedImageAdapter = ((SavedImageAdapter) adapter);
        Intent i = new Intent(savedImageAdapter.context, SavedImageShowActivity.class);
        // The chosen File becomes a file Uri set as the intent data. The position must still be
        // inside the files array.
        i.setData(Uri.fromFile(savedImageAdapter.files[position]));
        startActivitySafely(savedImageAdapter.context, i);
        break;
      case 2:
        CloudPreviewAdapter cloudPreviewAdapter = ((CloudPreviewAdapter) adapter);
        Intent cloudIntent = new Intent(cloudPreviewAdapter.previewActivity, SavedImageShowCloud.class);
        // The GridImage is serialized to JSON with Gson under this extra key. A null gridImage
        // would be written as the JSON text null.
        cloudIntent.putExtra("obsarix", new Gson().toJson(gridImage));
        startActivitySafely(cloudPreviewAdapter.previewActivity, cloudIntent);
        break;
      default:
        UriImageAdapter uriImageAdapter = ((UriImageAdapter) adapter);
        Intent intent = new Intent(uriImageAdapter.context, SavedImageShowActivity.class);
        intent.setData((Uri) uriImageAdapter.uris.get(position));
        // Uri rows also pass their position as the "pos" extra, which the file branch does not
        // send.
        intent.putExtra("pos", position);
        startActivitySafely(uriImageAdapter.context, intent);
        break;
    }
  }


    /**
     * Logs the call, returns without starting anything when the intent is null, and otherwise
     * starts the activity from the given context.
     */
    public static void startActivitySafely(Context context, Intent intent){
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
