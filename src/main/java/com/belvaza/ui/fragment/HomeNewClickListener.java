package com.belvaza.ui.fragment;

import android.view.View;

class HomeNewClickListener implements View.OnClickListener {
   final FragmentHomeNew fragment;

   HomeNewClickListener(FragmentHomeNew fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onClick(View view) {
      // The third argument mirrors lineCardManager.isEcardBound(). The second is false in both branches.
      if(this.fragment.lineCardManager.isEcardBound()) {
         this.fragment.recordLaunchEvent(false, true);
      } else {
         this.fragment.recordLaunchEvent(false, false);
      }

   }
}
