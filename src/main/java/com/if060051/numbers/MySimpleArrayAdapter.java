/*
 * Adapter for a list of labels in which one row at a time shows a checked radio button. A row can
 * also show a time from a separate array. setTimes supplies the times and setSelected moves the
 * check, then redraws the list.
 */
package com.if060051.numbers;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

public class MySimpleArrayAdapter extends ArrayAdapter<String> {
  private final Context context;
  private final String[] values;
  /**
   * Times that line up with values by index. It may be null or shorter than values, and then
   * getView hides the time.
   */
  private String[] times;
 
  private int selected = 0;
  
  public MySimpleArrayAdapter(Context context, String[] values) {
    super(context, R.layout.custom_row_view, values);
    this.context = context;
    this.values = values;
  
  }
  
  public void setTimes(String[] times){
	  this.times = times;
  }
 
  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    LayoutInflater inflater = (LayoutInflater) context
        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    // A new row is inflated on every call, so each row is built from scratch.
    View rowView = inflater.inflate(R.layout.custom_row_view, parent, false);
    TextView textView = (TextView) rowView.findViewById(R.id.text1);
    TextView text2 = (TextView) rowView.findViewById(R.id.text2);
    RadioButton rb = (RadioButton) rowView.findViewById(R.id.radioButton);
   
    textView.setText(values[position]);
    try{
    	String time = times[position];
 		// Times of 2 characters or fewer count as no time. A valid time is added after the
 		// layout's existing text2 label.
 		if(time != null && time.length() >2 ){ 
 			text2.setVisibility(View.VISIBLE);
 			text2.setText(text2.getText() + " " + time );
 		}else{
 			text2.setVisibility(View.INVISIBLE);
 		}
     }catch(Exception e){
    	 text2.setVisibility(View.INVISIBLE);
     }
    if(position == selected)
    	rb.setChecked(true);
    else 
    	rb.setChecked(false);
 
    return rowView;
  }

public int getSelected() {
	return selected;
}

public void setSelected(int selected) {
	this.selected = selected;
	 notifyDataSetChanged();
}

public void forceReload() {
    notifyDataSetChanged();

}
  
  
}
