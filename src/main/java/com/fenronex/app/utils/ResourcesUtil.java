/*
 * Static helpers that read colors, strings and drawables through the context returned by
 * MyApplication.getContext(), plus a helper that writes a string to a file. The resource getters
 * depend on that context being available when they are called.
 */
package com.fenronex.app.utils;

import android.graphics.drawable.Drawable;

import com.fenronex.app.common.MyApplication;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.StringReader;

public class ResourcesUtil {
    
    
    public static int getColor(int id) {
        return MyApplication.getContext().getResources().getColor(id);
    }
    
    public static String getString(int id) {
        return MyApplication.getContext().getResources().getString(id);
    }
    
    public static Drawable getDrawable(int id) {
        return MyApplication.getContext().getResources().getDrawable(id);
    }
    
    /**
     * Copies res into the file at filePath in chunks of up to 1024 characters, using the platform
     * default encoding and overwriting any existing content. It returns false only when an
     * IOException is thrown. The finally block closes both streams again whether or not the try
     * block finished.
     */
    public static boolean string2File(String res,String filePath) {  
        boolean flag = true;  
        BufferedReader bufferedReader = null;  
        BufferedWriter bufferedWriter = null;  
        try {  
            File distFile = new File(filePath);  
            // filePath must include a parent directory, because getParentFile() returns null for a
            // bare file name. Missing parent directories are created first so that FileWriter can
            // open the file.
            if (!distFile.getParentFile().exists()) 
                distFile.getParentFile().mkdirs();  
            bufferedReader = new BufferedReader(new StringReader(res));  
            bufferedWriter = new BufferedWriter(new FileWriter(distFile));  
            char buf[] = new char[1024];         //字符缓冲区  
            int len;  
            while ((len = bufferedReader.read(buf)) != -1) {  
                bufferedWriter.write(buf, 0, len);  
            }  
            bufferedWriter.flush(); 
            bufferedReader.close();  
            bufferedWriter.close();  
        } catch (IOException e) {  
            e.printStackTrace();  
            flag = false;  
            return flag;  
        } finally {  
            if (bufferedReader != null) {  
                try {  
                    bufferedReader.close();  
                } catch (IOException e) {  
                    e.printStackTrace();  
                }  
            }  
            if (bufferedWriter != null) {
                try {
                    bufferedWriter.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }  
        return flag;  
    }  

}
