/*
 * Parses a GridImage from the JSON string in the obsarix extra with Gson, then loads its imageUrl
 * as a bitmap into a zoomable image view using Glide. onCreate first requires three child views to
 * exist, then reads the JSON leniently and checks that nothing follows the parsed value. A missing
 * extra, or input with no JSON tokens, leaves the image null, so Glide is given a null URL instead
 * of an error being raised. Malformed or trailing JSON throws JsonSyntaxException.
 */
package com.obsaRix.drawing.views;

import com.google.gson.JsonSyntaxException;

import com.google.gson.Gson;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBindings;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.MalformedJsonException;

import com.google.gson.reflect.TypeToken;

import java.io.EOFException;
import java.io.IOException;
import java.io.StringReader;

import app.model.GridImage;

/**
 * Shows an image described by a GridImage JSON string passed in the "obsarix" extra.
 */
public class SavedImageShowCloud extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(2131493026, null, false);
        // Remembers which child view is being looked up, for the error message
        int missingId = 2131296332;
        // All three views must exist, but only the zoomable view is used later, and it is found
        // again by its ID.
        if ((FrameLayout) ViewBindings.findChildViewById(view, 2131296332) != null) {
            missingId = 2131296456;
            if ((FloatingActionButton) ViewBindings.findChildViewById(view, 2131296456) != null) {
                missingId = 2131296862;
                if ((com.jsibbold.zoomage.ZoomageView) ViewBindings.findChildViewById(view, 2131296862) != null) {
                    setContentView((RelativeLayout) view);
                    String json = getIntent().getStringExtra("obsarix");
                    Gson mapper = new Gson();
                    Class targetType = GridImage.class;
                    // The adapter is chosen from a TypeToken of GridImage, while targetType is
                    // kept separately for the final cast.
                    TypeToken typeHolder = TypeToken.get(GridImage.class);
                    Object gridImage;
                    if (json == null) {
                        gridImage = null;
                    } else {
                        StringReader stringReader = new StringReader(json);
                        JsonReader reader = new JsonReader(stringReader);
                        // An end of input before the first token means an empty document
                        boolean emptyDocument = true;
                        // Lenient mode is on only for the read itself and is switched back off in
                        // finally, so the trailing-data check below runs in strict mode.
                        reader.setLenient(true);
                        try {
                            // peek forces the first token. An EOFException thrown here means the
                            // input held no tokens at all, so emptyDocument is still true and the
                            // result is null.
                            reader.peek();
                            emptyDocument = false;
                            // If this read runs out of input, emptyDocument is already false, so
                            // the EOFException is rethrown as JsonSyntaxException.
                            gridImage = mapper.getAdapter(typeHolder).read(reader);
                        } catch (EOFException e) {
                            // Reaching the end after the first token means truncated JSON, which
                            // is reported as JsonSyntaxException.
                            if (!emptyDocument) {
                                throw new JsonSyntaxException(e);
                            }
                            gridImage = null;
                        } catch (IllegalStateException e) {
                            // Gson's reader throws IllegalStateException when a token has the
                            // wrong type, such as a string where an object is expected; that is
                            // reported as a syntax error.
                            throw new JsonSyntaxException(e);
                        } catch (IOException e) {
                            throw new JsonSyntaxException(e);
                        } catch (AssertionError e) {
                            String message = "AssertionError (GSON 2.10.1): " + e.getMessage();
                            // The error is rethrown with a prefixed message, and the original is
                            // kept as its cause.
                            throw new AssertionError(message, e);
                        } finally {
                            reader.setLenient(false);
                        }
                        try {
                            // This runs only when a value was read. For example, with
                            // {"imageUrl":"a"} {} the first object parses, then peek sees a second
                            // object instead of END_DOCUMENT, and this throws.
                            if (gridImage != null && reader.peek() != JsonToken.END_DOCUMENT) {
                                throw new JsonSyntaxException("JSON document was not fully consumed.");
                            }
                        } catch (MalformedJsonException e) {
                            throw new JsonSyntaxException(e);
                        } catch (IOException e) {
                            throw new JsonSyntaxException(e);
                        }
                    }
                    // Primitive types are cast through their wrapper classes
                    Class<?> intType = int.class;
                    // The chain maps a primitive target class to its wrapper, because Class.cast
                    // on a primitive class rejects every non-null object. GridImage matches none
                    // of these, so targetType stays GridImage.class.
                    if (GridImage.class != intType) {
                        Class<?> floatType = float.class;
                        if (GridImage.class != floatType) {
                            Class<?> byteType = byte.class;
                            if (GridImage.class != byteType) {
                                Class<?> doubleType = double.class;
                                if (GridImage.class != doubleType) {
                                    Class<?> longType = long.class;
                                    if (GridImage.class != longType) {
                                        Class<?> charType = char.class;
                                        if (GridImage.class != charType) {
                                            Class<?> booleanType = boolean.class;
                                            if (GridImage.class != booleanType) {
                                                Class<?> shortType = short.class;
                                                if (GridImage.class != shortType) {
                                                    Class<?> voidType = void.class;
                                                    if (GridImage.class == voidType) {
                                                        targetType = Void.class;
                                                    }
                                                } else {
                                                    targetType = Short.class;
                                                }
                                            } else {
                                                targetType = Boolean.class;
                                            }
                                        } else {
                                            targetType = Character.class;
                                        }
                                    } else {
                                        targetType = Long.class;
                                    }
                                } else {
                                    targetType = Double.class;
                                }
                            } else {
                                targetType = Byte.class;
                            }
                        } else {
                            targetType = Float.class;
                        }
                    } else {
                        targetType = Integer.class;
                    }
                    // Class.cast accepts null, so a null gridImage gives a null image and a null
                    // imageUrl below.
                    GridImage image = (GridImage) targetType.cast(gridImage);
                    String imageUrl = image == null ? null : image.imageUrl;
                    // Glide is bound to the application context, so the request follows the
                    // application's lifecycle rather than this activity's.
                    RequestManager requestManager = Glide.with(getApplicationContext());
                    requestManager.asBitmap().load(imageUrl)
                            .into((com.jsibbold.zoomage.ZoomageView) view.findViewById(2131296862));
                    return;
                }
            }
        }
        // Reached only when one of the three required views was not found.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }
}
