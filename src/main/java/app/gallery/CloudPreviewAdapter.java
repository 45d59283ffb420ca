/*
 * Binds a list of stored Firestore snapshots to image tiles. Each bind turns the snapshot's
 * document fields into a plain map, maps that map onto a GridImage, shows a placeholder drawable,
 * and then loads the GridImage's image URL as a bitmap with Glide. The public fields
 * previewActivity and items must both be set before the RecyclerView asks for rows.
 * previewActivity is the context for inflation, drawables, Glide and clicks, and items supplies
 * both the count and the data. Each tap goes through ItemClickListener with the GridImage bound
 * for that row.
 */
package app.gallery;

import mapping.MappingPath;
import mapping.TaskLauncher;

import common.MappingContext;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import checks.StateChecks;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.google.firebase.firestore.FirebaseFirestore;
import com.obsaRix.drawing.R;
import com.obsaRix.drawing.views.SavedImagePreviewCloud;

import java.util.HashMap;
import java.util.List;

import documents.DocumentRef;
import documents.SnapshotDataWriter;
import documents.StoredSnapshot;

import documentmodel.MutableStoredDocument;
import documentmodel.StoredDocument;

import app.model.GridImage;

import app.store.model.DocumentLocation;

public final class CloudPreviewAdapter extends RecyclerView.Adapter {

  //creating variables for our array list and context.
  public SavedImagePreviewCloud previewActivity;
  /**
   * Rows are shown in list order, and each position indexes straight into this list. getItemCount
   * reads its size directly, so it must be assigned before the adapter is attached.
   */
  public List<StoredSnapshot> items;


  @Override
  public int getItemCount() {
    return items.size();
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    CloudImageHolder cloudImageHolder = (CloudImageHolder) holder;
    StoredSnapshot item = items.get(position);
    FirebaseFirestore firestore = item.firestore;
    // The writer converts Firestore field values using the same FirebaseFirestore instance the
    // snapshot came from.
    SnapshotDataWriter writer = new SnapshotDataWriter(firestore);
    StoredDocument document = item.document;
    HashMap data;
    if (document == null) {
      data = null;
    } else {
      // The document is cast to MutableStoredDocument and its fields map is converted into a
      // HashMap. A null document leaves data null, and the next check is then handed false.
      data = writer.convertObject(((MutableStoredDocument) document).data.buildValue().getMapValue().getFieldsMap());
    }
    boolean nonNull = true;
    StateChecks.require(data != null, "Data in a QueryDocumentSnapshot should be non-null");
    Object image;
    if (data == null) {
      image = null;
    } else {
      DocumentLocation key = item.key;
      DocumentRef reference = new DocumentRef(key, firestore);
      // Maps the field map onto GridImage, starting at the root path, with a DocumentRef built
      // from the snapshot's key and firestore carried in the context.
      image = TaskLauncher.convertToClass(data, GridImage.class, new MappingContext(MappingPath.ROOT, reference, 15));
    }
    StateChecks.require(image != null, "Object in a QueryDocumentSnapshot should be non-null");
    StateChecks.require(image == null ? false : nonNull, "Object in a QueryDocumentSnapshot should be non-null");
    String imageUrl = ((GridImage) image).imageUrl;
    ImageView imageView = cloudImageHolder.imageView;
    Context context = this.previewActivity;
    // The placeholder goes on before the Glide request, so the tile shows it until the bitmap
    // arrives.
    imageView.setImageDrawable(ContextCompat.getDrawable(context, 2131230945));
    // Glide is given the application context, so these requests are tied to the application's
    // lifecycle instead of the activity's.
    RequestManager requestManager = Glide.with(context.getApplicationContext());
    requestManager.asBitmap().load(imageUrl).into(imageView);
    // Type 2 opens the item's GridImage in SavedImageShowCloud.
    ItemClickListener itemClickListener = new ItemClickListener(this, position, 2);
    // The already mapped GridImage rides on the listener, so a tap serializes exactly the object
    // bound here.
    itemClickListener.gridImage = image;
    imageView.setOnClickListener(itemClickListener);
  }

  // Inflates the item layout
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // Inflates the tile without a parent, then looks up gallery_img. If that view is missing, it
    // throws NullPointerException naming the resource.
    View v = LayoutInflater.from(previewActivity).inflate(R.layout.all_image, null, false);
    ImageView galleryImage = (ImageView) ViewBindings.findChildViewById(v, R.id.gallery_img);
    if (galleryImage == null) {
      String resourceName = v.getResources().getResourceName(R.id.gallery_img);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    // The layout root must be a RelativeLayout, or this cast throws ClassCastException.
    RelativeLayout layout = (RelativeLayout) v;

    CloudImageHolder cloudImageHolder = new CloudImageHolder(layout);
    cloudImageHolder.imageView = galleryImage;

    return cloudImageHolder;
  }
}
