/*
 * Builds a progress dialog with up to six labelled steps, one highlighted step text, coloured step
 * icons and one button. The constructor only stores the texts and creates the AlertDialog. show()
 * must run first, because it inflates the layout and sets dialogWindow, where setStep, setStepText
 * and nextStep look up their views. After dismiss() the dialog is null, so a later show() does
 * nothing.
 */
package net.velsaro.app.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import yx.nianjia.com.cnn.R;

public class StepProgressDialog {

	private AlertDialog dialog = null;
    private Window dialogWindow = null;
    private RelativeLayout btn1Layout = null;
    
	private Context context = null;
    /**
     * Defaults for steps the caller does not supply; the constructor overwrites the first
     * stepCount entries.
     */
    private String[] stepTexts = {"step1","step2","step3","step4","step5","step6"};
    private String title;
    private String buttonText;
    
    private int stepCount = 0;
    private int currentStep = 0;
    
    /**
     * Parallel arrays indexed by step number 0..5; each needs six entries that match the layout.
     */
    int[] iconIds = { R.id.ivIcon1, R.id.ivIcon2,R.id.ivIcon3,R.id.ivIcon4,R.id.ivIcon5,R.id.ivIcon6};
    int[] stepLayoutIds = {R.id.layoutStep1,R.id.layoutStep2,R.id.layoutStep3,R.id.layoutStep4,R.id.layoutStep5,R.id.layoutStep6};
    int[] textIds = {R.id.tvText1,R.id.tvText2,R.id.tvText3,R.id.tvText4,R.id.tvText5,R.id.tvText6};
      
    OnStepClickListener listener = null;
    
	public StepProgressDialog(Context ctx,String titleText,String buttenText,String[] stepText) {
		 this.context = ctx;
		 this.title = titleText;	
		 this.buttonText = buttenText;
		 // Step texts beyond six are ignored; e.g. eight texts still give stepCount 6.
		 this.stepCount = Math.min(6, stepText.length);
		 
		 for(int i = 0;i < stepCount;i++)
			 stepTexts[i] = stepText[i];
		 			 
		 dialog = new AlertDialog.Builder(context).create();
         dialog.setCanceledOnTouchOutside(false); 
	}
	
	public void show()
	{
		if(dialog != null)
		{
			int tsc;
			
			// The dialog is shown before its window's content is replaced, and each call inflates
			// a fresh layout.
			dialog.show();
		    dialogWindow = dialog.getWindow();
		    LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		    View view = inflater.inflate(R.layout.testprogress, null);
		    dialogWindow.setContentView(view);
		    
		    TextView tvTitle = (TextView)dialogWindow.findViewById(R.id.tvTitle);
		    tvTitle.setText(title);
		    
		    TextView tvButton = (TextView)dialogWindow.findViewById(R.id.tvButton1);
		    tvButton.setText(buttonText);
		    
		    this.btn1Layout = (RelativeLayout)dialogWindow.findViewById(R.id.layoutBtn1);
		    // The tag carries the button text to StepButtonListener and on to the
		    // OnStepClickListener.
		    btn1Layout.setTag(buttonText);
		    btn1Layout.setOnClickListener(new StepButtonListener(this));
		    
		    tsc = Math.min(6,stepTexts.length);
		    
		    // Only the first stepCount rows are made visible; the other rows stay as the layout
		    // defines them.
		    for(int i=0;i<stepCount;i++)
		    {
		    	TextView stext = (TextView)dialogWindow.findViewById(textIds[i]);
		    	stext.setText(stepTexts[i]);
		    	
		    	LinearLayout layoutStep = (LinearLayout)dialogWindow.findViewById(stepLayoutIds[i]);
		    	layoutStep.setVisibility(View.VISIBLE);
		    }		    
		}
	}
	
	public void setStep(int istep)
	{
		// Unlike nextStep, this recolours only the texts and leaves the icons unchanged, and it
		// accepts any of the six indexes regardless of stepCount.
		if(dialogWindow != null && istep >= 0 && istep < 6)
			{
				this.currentStep = istep;
				
				for(int i=0;i<6;i++)
				{
					TextView tv = (TextView)dialogWindow.findViewById(textIds[i]);
			        
			        tv.setTextColor(Color.GRAY);
				}
				
				TextView tv2 = (TextView)dialogWindow.findViewById(textIds[currentStep]);
		        // The current step's text is drawn dark grey and all the others light grey.
		        tv2.setTextColor(0xff555555);
			}
	}
	
	public void setStepText(String str)
	{
		// Relabels whichever step setStep or nextStep last made current.
		if(dialogWindow != null && currentStep >= 0 && currentStep < 6)
		{
			TextView tv2 = (TextView)dialogWindow.findViewById(textIds[currentStep]);
			tv2.setText(str);
		}
	}
	
	public void setOnStepClickListener(OnStepClickListener listener)
	{
		this.listener = listener;
	}
	
	public void dismiss()
	{
		if(dialog != null)
		{
			dialog.dismiss();
			dialog = null;
		}
	}
	
	public int getStep()
	{
		return currentStep;
	}
	
	public void nextStep()
	{
		// Stops at the last slot, index 5; calling again there leaves currentStep at 5.
		if(currentStep < 5)
			currentStep++;
		
		// Greys the step just left; e.g. moving from 1 to 2 greys text 1 and darkens text 2.
		TextView tv1 = (TextView)dialogWindow.findViewById(textIds[currentStep-1]);
        tv1.setTextColor(Color.GRAY);
		
		TextView tv2 = (TextView)dialogWindow.findViewById(textIds[currentStep]);
        tv2.setTextColor(0xff555555);
    	
        // Icons before the current step turn blue, the current one yellow and later ones grey; at
        // step 2 with four steps that gives blue, blue, yellow, grey.
        for(int i=0;i<stepCount;i++)
        {
        	ImageView iv = (ImageView)dialogWindow.findViewById(iconIds[i]);
        	
        	if(i < currentStep)
        		iv.setImageResource(R.drawable.step_blue);
        	else if(i == currentStep)
        		iv.setImageResource(R.drawable.step_yellow);
        	else 
        		iv.setImageResource(R.drawable.step_grey);
        }
	}
	
}
