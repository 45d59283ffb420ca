/*
 * Shows an array of local image files as center-cropped thumbnails loaded with Glide. Each tile
 * opens its file through ItemClickListener type 0. The array is used as given, so its order is the
 * display order, and a null array shows no rows.
 */
package app.gallery;

import android.content.Context;
import android.graphics.drawable.Drawable;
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

import java.io.File;

public final class SavedImageAdapter extends RecyclerView.Adapter {
  public final Context context;
  /**
   * May be null, which getItemCount treats as empty. It is indexed by adapter position both in
   * bind and on click.
   */
  public final File[] files ;

  public SavedImageAdapter(Context context ,File files[]) {
    this.files = files;
    this.context= context;
  }

  @Override
  public int getItemCount() {
    if (files != null)
      return files.length;
    else
      return 0;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    // Loads the image file into the item's image view with Glide.
    SavedImageHolder savedImageHolder = (SavedImageHolder) holder;
    RequestManager requestManager = Glide.with(context);
    File file = files[position];
    // DiskCacheStrategy.RESOURCE keeps only the decoded, center-cropped result in Glide's disk
    // cache. The file itself stays the source.
    requestManager.load(file).diskCacheStrategy(DiskCacheStrategy.RESOURCE).centerCrop().into(savedImageHolder.imageView);
    ItemClickListener itemClickListener =new ItemClickListener(this,position ,0);
    savedImageHolder.imageView.setOnClickListener(itemClickListener);

  }

  // Inflates the item layout
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // Inflated against the parent without attaching, so the parent's layout params apply and
    // RecyclerView attaches the view later.
    View v = LayoutInflater.from(context).inflate(R.layout.all_image,parent,false);

    SavedImageHolder savedImageHolder = new SavedImageHolder(v);
    // The holder's imageView is filled here, and onBindViewHolder relies on it being non-null.
    savedImageHolder.imageView=(ImageView) v.findViewById(R.id.gallery_img);


    return savedImageHolder;
  }
}
