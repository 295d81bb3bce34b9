package com.dalreno.xgate.helper;

import android.content.Context;

import com.alibaba.fastjson.JSONReader;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.obleria.common.util.LogUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;

/**
 * Helper class for managing image resources
 */
public class ImageResourceHelper {
    /**
     * Asset name, relative to the assets root.
     */
    private String assetFileName = "CatImage.json";
    
    // Private constructor for Singleton pattern
    private ImageResourceHelper() {}
    
    // Thread-safe Singleton instance
    private static ImageResourceHelper instance = null;
    
    public static synchronized ImageResourceHelper getInstance() {
        if (instance == null) {
            instance = new ImageResourceHelper();
        }
        return instance;
    }
    
    /**
     * Prints image resource data from JSON file
     * @param context Application context
     */
    public void printImageResources(Context context) {
        try (InputStream inputStream = context.getAssets().open(assetFileName);
             Reader reader = new InputStreamReader(inputStream)) {
            JSONReader jsonReader = new JSONReader(reader);
            jsonReader.startObject();
            
            // The parsed value is only logged under the tag "ImagResHelper"; nothing is returned
            // or kept.
            LogUtil.logWithTag("ImagResHelper", jsonReader.readObject().toString());
            
        } catch (IOException e) {
            // Log the error
            ThrowableExtension.printStackTrace(e);
        }
    }
}
