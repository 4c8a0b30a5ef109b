/*
 * Binds a list of Country items to list_item_layout rows. Each row shows a label made of the vk
 * string plus the item's population number, the country name in the second text view, and an icon
 * looked up by name among mipmap resources. Recycled rows keep a ViewHolder in their tag, so view
 * lookups run only when a row is first inflated.
 */
package ru.jalvania;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public class CustomListAdapter extends BaseAdapter {

    private LayoutInflater layoutInflater;
     /**
      * Held by reference; changes to this list appear on the next getCount or getView.
      */
     private List<Country> listData;
     private Context context;

     public CustomListAdapter(Context aContext, List<Country> listData) {
         this.context = aContext;
         this.listData = listData;
         layoutInflater = LayoutInflater.from(context);
     }
 
     @Override
     public int getCount() {
         return listData.size();
     }
 
     @Override
     public Object getItem(int position) {
        return listData.get(position);
     }
 
     @Override
     public long getItemId(int position) {
         // The position doubles as the id, so ids shift if items are inserted or removed.
         return position;
     }
 
     @Override
     public View getView(int position, View convertView, ViewGroup parent) {
       ViewHolder holder;
         // A null convertView means no row is free for reuse, so one is inflated and its holder
         // made and tagged.
         if (convertView == null) {
             convertView = layoutInflater.inflate(R.layout.list_item_layout, null);
            holder = new ViewHolder();
           holder.flagView = convertView.findViewById(R.id.imageView_flag);
           holder.countryNameView = convertView.findViewById(R.id.textView_countryName);
             holder.populationView = convertView.findViewById(R.id.textView_population);
             convertView.setTag(holder);
         } else {
             holder = (ViewHolder) convertView.getTag();
         }
 
        Country country = this.listData.get(position);
        int population=country.getPopulation();
         // Default label; for example, population 17 gives the vk string followed by " 17".
         String text=context.getResources().getText(R.string.vk) + " " + country.getPopulation();
        // Combined codes are shown as their component numbers
        if (population==17024) {text=context.getResources().getText(R.string.vk)+" 17+18+19+20+21+24";}
        if (population==1720) {text=context.getResources().getText(R.string.vk)+" 17+18+19+20+21";}
        if (population==1724) {text=context.getResources().getText(R.string.vk)+" 17+18+19+24";}
        if (population==2024) {text=context.getResources().getText(R.string.vk)+" 20+21+24";}
        if (population==2030) {text=context.getResources().getText(R.string.vk)+" 20+21+30";}
        if (population==1730) {text=context.getResources().getText(R.string.vk)+" 17+18+19+30";}
        if (population==2430) {text=context.getResources().getText(R.string.vk)+" 24+30";}
        if (population==20430) {text=context.getResources().getText(R.string.vk)+" 20+21+24+30";}

        holder.countryNameView.setText(text);
         // The number label goes in countryNameView and the name in populationView.
         holder.populationView.setText(country.getCountryName());
 
        int imageId = this.getMipmapResIdByName(country.getFlagName());
         holder.flagView.setImageResource(imageId);
 
         return convertView;
     }
 
     public int getMipmapResIdByName(String resName)  {
         String pkgName = context.getPackageName();
         // getIdentifier returns 0 when no mipmap has that name, and that 0 is what
         // setImageResource receives.
         int resID = context.getResources().getIdentifier(resName , "mipmap", pkgName);
         Log.i("CustomListView", "Res Name: "+ resName +"==> Res ID = "+ resID);
         return resID;
     }
  
     /**
      * Caches one row's views so rebinding a recycled row skips findViewById.
      */
     static class ViewHolder {
         ImageView flagView;
         TextView countryNameView;
         TextView populationView;
     }
  
}
