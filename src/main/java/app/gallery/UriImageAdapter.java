/*
 * Shows a list of Uris as center-cropped Glide thumbnails. context and uris are public fields the
 * caller sets before use. Each bind wires ItemClickListener with type 1, which takes its default
 * branch and opens SavedImageShowActivity with the Uri and position.
 */
package app.gallery;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.obsaRix.drawing.R;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

public final class UriImageAdapter extends RecyclerView.Adapter {
  public Context context;
  /**
   * Raw list whose elements are cast to Uri both in bind and on click, so any non-Uri element
   * throws ClassCastException there.
   */
  public List uris;

  @Override
  public int getItemCount() {
    if (uris != null)
      return uris.size();
    else
      return 0;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    // Loads the image uri into the item's image view with Glide.
    UriImageHolder uriImageHolder = (UriImageHolder) holder;
    RequestManager requestManager = Glide.with(this.context);
    Uri uri = (Uri) uris.get(position);
    requestManager.load(uri).diskCacheStrategy(DiskCacheStrategy.RESOURCE).centerCrop().into(uriImageHolder.imageView);
      ItemClickListener itemClickListener =new ItemClickListener(this,position,1);
      uriImageHolder.imageView.setOnClickListener(itemClickListener);

  }

  // Inflates the item layout
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

    // context must already be set here, since LayoutInflater is taken from it.
    View v = LayoutInflater.from(context).inflate(R.layout.all_image, parent, false);

    UriImageHolder uriImageHolder = new UriImageHolder(v);
    uriImageHolder.imageView = (ImageView) v.findViewById(R.id.gallery_img);


    return uriImageHolder;
  }
}
