/*
 * Reports network and Wi-Fi availability from two public static flags that start true; the methods
 * ignore their Context and return whatever the flags hold, which any code can change.
 */
package app.ads.util;

import android.content.Context;

public class NetworkState {   
    public static boolean isNetworkAvailable = true;

    public static boolean isWifiAvailable = true;
    /**  
     * wifi是否可用
     */    
    public static boolean isWifiAvailable(Context context) {
        return isWifiAvailable;
    }  
    
    /**  
     * 网络是否可用 
     */    
    public static boolean isNetworkAvailable(Context context) {
        return isNetworkAvailable;
    }  
    
}
