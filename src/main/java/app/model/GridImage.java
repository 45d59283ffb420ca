package app.model;

/**
 * A grid image saved in the cloud: a document of the user's "images" collection, or the JSON of
 * the "obsarix" extra. Public fields and the implicit no-argument constructor let both Gson and
 * the Firestore mapping fill it.
 */
public class GridImage {
    /** Where the image is loaded from (a URL or a content/file URI). */
    public String imageUrl;
}
