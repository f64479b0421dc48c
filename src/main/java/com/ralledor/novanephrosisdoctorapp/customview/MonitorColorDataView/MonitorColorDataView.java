/*
 * Draws a horizontal segmented scale with the current value and an arrow placed over it. init
 * turns the boundary values into ranges and stores the percentage width of each segment. setData
 * stores a value and redraws. On each draw, initData converts those percentages into pixel lengths
 * from the current width. getDataCount then picks the segment holding the value, and getDrawData
 * interpolates the arrow's x inside that segment. init must come before setData, because init
 * resets the value to a sentinel, and nothing beyond the base text is drawn until init has
 * supplied boundaries.
 */
package com.ralledor.novanephrosisdoctorapp.customview.MonitorColorDataView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.ralledor.novanephrosisdoctorapp.R;
import com.ralledor.novanephrosisdoctorapp.utils.DisplayUtil;
import com.ralledor.novanephrosisdoctorapp.utils.MonitorData;

import java.util.ArrayList;
import java.util.List;

public class MonitorColorDataView extends AppCompatTextView {
    /**
     * init sets it to -9999000, which getDrawData treats as "no value"; as text it prints as
     * -9999000.
     */
    private double data;
    /**
     * Upper bound of the last range, set by setList.
     */
    private double maxData;
    private int bkId;
    //各个数据区间的长度比例
    private double[] scales;
    private Context context;
    private boolean isShowBianJie=true;
    private String unit;
    private String type;
    private boolean showLastData;
    //各个数据区间的 数据 范围
    private List<double[]> dataBianJie;
    //各个数据区间对应的长度
    private List<Double> colength;
    public void isShowBinJie(boolean isshow){
        this.isShowBianJie=isshow;
    }
    public void setBackgroundId(int bkId){
        this.bkId = bkId;
    }
    /**
     * When true, onDraw also labels the last boundary, and a value equal to maxData is placed at
     * 0.65 of its segment.
     */
    public void showLastData(boolean isShowData){
        this.showLastData=isShowData;
    }
    public void setScales(double[] scales){
        this.scales=scales;
    }
    public MonitorColorDataView(Context context,AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context=context;
        if(bkId!=0) {
            Drawable drawablebk = getResources().getDrawable(bkId);
            drawablebk.setBounds(0, 0, getWidth(), drawablebk.getMinimumHeight() / 2 + 3);// 设置图片宽高
            setCompoundDrawables(null, null, null, drawablebk);
        }
    }
    public MonitorColorDataView(Context context) {
        super(context);
        if(bkId!=0) {
            Drawable drawablebk = getResources().getDrawable(bkId);
            drawablebk.setBounds(0, 0, getWidth(), drawablebk.getMinimumHeight() / 2 + 3);// 设置图片宽高
            setCompoundDrawables(null, null, null, drawablebk);
        }
    }
    private double viewLength;//数据区域view的总长度
    public double getDrawLength(){
        return 0;
    }
    /**
     * Recomputed from getWidth on every call, so before layout every length is 0; width 400 and
     * scales {25,50,25} give 100, 200 and 100.
     */
    private void initData(){
        viewLength=this.getWidth();
        colength=new ArrayList<>();
        if(scales!=null) {
            for (int j = 0; j < scales.length; j++) {
                colength.add(viewLength * (scales[j] / 100));
            }
        }
    }
    //计算数据在视图中的绘制位置
    private double getDrawData(double data){
        initData();
        int count=getDataCount(data);
        int length = 0;
        double darw = 0;
        for (int i=0;i<dataBianJie.size();i++){
            if(i==count){
                double[] darr=dataBianJie.get(i);
                double bili= (data-darr[0])/(darr[1]-darr[0]);
                if(showLastData&&maxData==data){
                    bili=0.65;
                }
                if(data==0){
                    bili=0.3;
                }
                if(!TextUtils.isEmpty(type)) {
                    switch (type) {
                        case MonitorData.TYPE_BLOOD_OXYGEN:
                            if (data == 0) {
                                bili = 0.3;
                            }
                            break;
                        case MonitorData.TYPE_BLOOD:
                            if (data > 0) {
                                if (data > 190) {
                                    bili = 0.3;
                                }
                                if (data < 40) {
                                    bili = 0.5;
                                }
                            }
                            break;
                        case MonitorData.TYPE_GLUCOSE:
                            if (data > 0) {
                                if (data > 500) {
                                    bili = 0.3;
                                }
                                if (data < 1) {
                                    bili = 0.5;
                                }
                            }
                            break;
                    }
                }
                // Runs after the special cases, so any fraction from them or from interpolation
                // that is above 1 or at most 0.3 is drawn at mid-segment.
                if(bili>1){
                    bili=0.5;
                }
                else if(bili <=0.3){
                    bili=0.5;
                }
                // A fraction of 100 shifts the arrow 100 segment-lengths along, past the view
                // width for any segment at least 1% wide.
                if(data==-9999000){
                    bili=100;
                }
                double d=(bili*colength.get(i));
                darw=length+d;
            }
            else{
                // The cast truncates the running offset to whole pixels at each step.
                length= (int) (length+colength.get(i));
            }
        }
        return darw;
    }
    //将分段信息转为lis集合，存储每段的数据范围
    private List<double[]> setList(double[] darr){
        List<double[]> datas= new ArrayList<>();
        if(darr!=null) {
            for (int i = 0; i < darr.length; i++) {
                if (i == 0) {
                    datas.add(new double[]{0.0, darr[i]});
                } else {
                    datas.add(new double[]{darr[i-1]+0.000000001,darr[i]});
                }
                maxData=darr[i];
            }
        }
        return datas;
    }
    public  void setData(double data){
        this.data=data;
        initData();
        invalidate();
    }
    public void init(double[] bianJie,double[] scales,String unit,String type){
        data=-9999000;
        dataBianJie=setList(bianJie);
        this.scales=scales;
        this.unit=unit;
        this.type=type;
        initData();
        invalidate();
    }
    //获取数据处于哪个区间
    private int getDataCount(double data){
        if(data>dataBianJie.get(dataBianJie.size()-1)[1]){
            return dataBianJie.size()-1;
        }else{
            for(int i=0;i<dataBianJie.size();i++){
                    double[] bianjieArr=dataBianJie.get(i);
                    if(data>=bianjieArr[0]&&data<=bianjieArr[1]){
                        return i;
                    }
            }
        }
        return 0;
    }
    /**
     * Height of the bottom drawable, used to lift the boundary labels above it; 15 until the first
     * onDraw.
     */
    float bkh=15;
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(bkId!=0) {
            Drawable drawablebk = getResources().getDrawable(bkId);
            drawablebk.setBounds(0, 0, getWidth(), drawablebk.getMinimumHeight()/2+3);// 设置图片宽高
            bkh=drawablebk.getMinimumHeight();
            setCompoundDrawables(null, null, null, drawablebk);
        }else{
            Drawable drawable = getResources().getDrawable(R.drawable.monitor_shuju_img);
            bkh=drawable.getMinimumHeight();
        }
        Paint paint=new Paint();
        Paint paint_unit=new Paint();
        Paint paint_num=new Paint();
        paint.setTextSize(DisplayUtil.dip2px(context, 13));
        paint_unit.setTextSize(DisplayUtil.dip2px(context, 12));
        paint_num.setTextSize(DisplayUtil.dip2px(context, 12));

        paint.setColor(0xff4e535c);
        paint_unit.setColor(0xff4e535c);
        paint_num.setColor(0xff4e535c);

        paint.setAntiAlias(true);
        paint_unit.setAntiAlias(true);
        paint_num.setAntiAlias(true);
        // When no ranges are set, only the base TextView content is drawn.
        if(dataBianJie==null||dataBianJie.isEmpty()){
            return;
        }
        initData();
        float length=0;
        float ldw = 0f;
        Bitmap bmp = BitmapFactory.decodeResource(getResources(),R.drawable.monitor_jiantou_i);
        // The last boundary label is skipped unless showLastData is set; when it is shown, it is
        // shifted 27px left.
        int sld=1;
        if (showLastData)sld=0;
        for (int i=0;i<colength.size()-sld;i++) {
            length= (float) (length+colength.get(i));
            String xData=subZeroAndDot(dataBianJie.get(i)[1]+"");
            if(showLastData&&i==colength.size()-1){
                ldw=27f;
            }
            // Each label is centred on its segment's end x and drawn bkh above the bottom.
            if(isShowBianJie)
             canvas.drawText(xData,length-paint.measureText(xData)/2-ldw,this.getHeight()-bkh,paint_num);
        }

        //绘制当前数据位置
        float x= (float) getDrawData(data);//获取数据开始处的坐标
        int y= DisplayUtil.dip2px(context,13);
        String showData=subZeroAndDot(data+"");
        // Value and unit are centred as one string on the arrow's centre, x plus half the bitmap
        // width; the unit starts right after the value's measured width.
        canvas.drawText(showData,x-paint.measureText(showData+unit)/2+bmp.getWidth()/2,y,paint);
        canvas.drawText(unit,x-paint.measureText(showData+unit)/2+paint.measureText(showData)+bmp.getWidth()/2,y,paint_unit);
        // The arrow's left edge sits at x, 10px below the text baseline.
        canvas.drawBitmap(bmp,x,y+10,paint);
    }
    /**
     * 使用java正则表达式去掉多余的.与0
     * @param s
     * @return
     */
    public static String subZeroAndDot(String s){
        if(s.indexOf(".") > 0){
            s = s.replaceAll("0+?$", "");//去掉多余的0
            s = s.replaceAll("[.]$", "");//如最后一位是.则去掉
        }
        return s;
    }
}
