/*
 * Shows its stored text as a short Toast through the service's application context each time run
 * is called.
 */
package cn.drarara.hce.service;

import android.widget.Toast;

/**
 * Toast 显示
 *
 */
class ToastRunnable implements Runnable {
   String text;
   final CapecHostApduService service;
   
   
   
   public ToastRunnable(CapecHostApduService service,String text){
      this.service = service;
      this.text = text;
   }
   
   @Override
   public void run() {
      Toast.makeText(service.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
   }
}
