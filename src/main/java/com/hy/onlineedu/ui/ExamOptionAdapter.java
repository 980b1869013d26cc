/*
 * Adapter for the option rows of the question at outer.currentIndex. The row count comes from the
 * count field, which IntoButtonClickListener sets to 4 or 2. For positions 0 to 3, each row gets
 * its picture from optionImages, its text from Text11 to Text14, and its choice marker from the
 * stored comma-separated answer. A notifyDataSetChanged after currentIndex changes therefore
 * redraws both the options and the saved selection.
 */
package com.hy.onlineedu.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hy.onlineedu.R;
import com.hy.onlineedu.entity.WideStringRecord;

final class ExamOptionAdapter extends BaseAdapter {
  final FreeSubjectView outer;
  
  /* 变量声明区*/
  int count ; // 设置数组的容量
  private String serviceKey = Context.LAYOUT_INFLATER_SERVICE;
  private LayoutInflater inflater;
  private ImageView imageView;
  private TextView answerView;
  private RelativeLayout itemView;
  public ImageView chooseView;
  public ExamOptionAdapter(final FreeSubjectView examView,Context context) {
   super();
   outer = examView;
   inflater = (LayoutInflater) context.getSystemService(serviceKey);
  }
  
  @Override//指定此适配器的数据集中包含的数据项数目
  public final int getCount() {
   return count;
  }
  
  @Override//返回指定索引 index 所对应的数据项
  public final Object getItem(final int index) {
   return index;
  }

  @Override//返回指定索引 position对应行的ID
  public final long getItemId(final int position) {
   return position;
  }
  
  
  
  @Override
  public final View getView(final int position, final View convertView, final ViewGroup parent) {
   // A fresh row is inflated on every call and convertView is ignored, so no marker state carries
   // over from a recycled row.
   itemView=(RelativeLayout)inflater.inflate(R.layout.examination_list_item, null);
   
   //设置选择框
   chooseView=(ImageView)itemView.findViewById(R.id.exam_choose_01);
   // The choice image's id becomes the row position, so later lookups by exam_choose_01 in this
   // row no longer find it.
   chooseView.setId(position);
   
   //设置图片
   imageView=(ImageView)itemView.findViewById(R.id.exam_image_01);
   // optionImages must hold at least count entries, or this index fails.
   imageView.setImageResource(outer.optionImages[position]);
   
   //设置内容
   answerView=(TextView)itemView.findViewById(R.id.exam_answer_content);
   
   String[] chosen=null;
   // Same decoding as the click listener: stored "2,4" gives 0/2/0/4, so the rows at positions 1
   // and 3 are marked.
   int first_choose=0,second_choose=0,third_choose=0,fourth_choose=0;
   if (outer.answers.length != 0 && outer.answers[outer.currentIndex] != "") {
    chosen = (outer.answers[outer.currentIndex]).split(",");
    for (int i = 0; i < chosen.length; i++) {
     if(chosen[i].equals("1"))
      first_choose=1;
     else if(chosen[i].equals("2"))
      second_choose=2;
     else if(chosen[i].equals("3"))
      third_choose=3;
     else if(chosen[i].equals("4"))
      fourth_choose=4;
    }
   }
   // With no questions loaded, rows keep the layout's default text and marker.
   if(outer.questions.size()!=0){
    // Positions above 3 get no text and no marker change.
    switch(position){
    case 0:
     answerView.setText(((WideStringRecord) outer.questions.get(outer.currentIndex)).getText11());
     if(first_choose!=1)
      chooseView.setBackgroundColor(Color.TRANSPARENT);
     else{
      chooseView.setBackgroundResource(R.drawable.img_choose);
     }
    break;
    case 1:
     answerView.setText(((WideStringRecord) outer.questions.get(outer.currentIndex)).getText12());
     if(second_choose!=2)
      chooseView.setBackgroundColor(Color.TRANSPARENT);
     else{
      chooseView.setBackgroundResource(R.drawable.img_choose);
     }
    break;
    case 2:
     answerView.setText(((WideStringRecord) outer.questions.get(outer.currentIndex)).getText13());
     if(third_choose!=3)
      chooseView.setBackgroundColor(Color.TRANSPARENT);
     else{
      chooseView.setBackgroundResource(R.drawable.img_choose);
     }
    break;
    case 3:
     answerView.setText(((WideStringRecord) outer.questions.get(outer.currentIndex)).getText14());
     if(fourth_choose!=4)
      chooseView.setBackgroundColor(Color.TRANSPARENT);
     else{
      chooseView.setBackgroundResource(R.drawable.img_choose);
     }
    break;
    }
   }
   
   return itemView;
  }

 }
