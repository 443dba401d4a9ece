/*
 * Handles a broadcast carrying an int "DeleteNo". When it is non-zero, the receiver sets Col_K to
 * '1' on the matching tbl_RouteListDetails row in the third database named in dbs_arrays. It then
 * stops GPS_AudioPlayingService if that service is running.
 */
package com.welvodor.vehiclespeedalarm;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;

public class MyBroadcastReceiver  extends BroadcastReceiver {
	Context myContext;
    @Override
    public void onReceive(Context context, Intent intent) {
    	
    	// Stored first because isMyServiceRunning reads it.
    	myContext=context;
    	// A missing extra reads as 0, which skips all the work.
    	int DeleteNo=0;
        Bundle bun      = intent.getExtras();    
        DeleteNo      = bun.getInt("DeleteNo");
    
        if(DeleteNo!=0){
        	try{
        		
					String[] dbs_Array = context.getResources().getStringArray(R.array.dbs_arrays);
					DataBaseHelper3 myDbHelp2 = new DataBaseHelper3(context, dbs_Array[2]);
				    
					SQLiteDatabase downloadDb = myDbHelp2.OpenMyReadableDatabase();
					// The number is appended directly; DeleteNo 12 gives "... Where Col_A = 12".
					downloadDb.execSQL("UPDATE tbl_RouteListDetails Set Col_K = '1' Where Col_A = "+String.valueOf(DeleteNo));
					downloadDb.close();
					myDbHelp2.close();	
					
					try{	
						Intent myService = new Intent(myContext, GPS_AudioPlayingService.class);
						if(this.isMyServiceRunning(GPS_AudioPlayingService.class)){ //stop service
							myContext.stopService(myService);
						
						} 
						}catch(Exception ex){}	
				
			}
			catch(SQLException ex)
			{   
			}
        }
    
    }
    
    private boolean isMyServiceRunning(Class<?> serviceClass) {
	    ActivityManager manager = (ActivityManager) myContext.getSystemService(Context.ACTIVITY_SERVICE);
	    // Compares the class name of each running service with the requested class.
	    for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {	       
	    	if (serviceClass.getName().equals(service.service.getClassName())) {	            
	    		return true;	        
	    }	    
	}	
		return false;
	}
}
