/*
 * Shows question-and-answer pairs, one per page, in a swipeable pager with a circle indicator. The
 * pager adapter counts the shared QAModel list. Once the view exists, an AQuery request fetches
 * the Q&A for the post_id argument, decodes it into QAModel, and notifies the adapter and the
 * indicator. Each page is a SingleQuestionFragment that renders the HTML question and answer at
 * its position from the same singleton.
 */
package com.vector.guru99;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.devspark.appmsg.AppMsg;
import com.google.gson.Gson;
import com.vector.guru99.models.QAModel;
import com.viewpagerindicator.CirclePageIndicator;

import org.json.JSONObject;

public class QAFragment extends Fragment {
	
	/**
	 * Static, so every instance of this fragment shares it, and it holds the pager of the most
	 * recently created view.
	 */
	static ViewPager mPager;
    PagerAdapter mAdapter;
    /**
     * Host for the Q&A request. It is public and not final, so other code can reassign it.
     */
    public static String BASE_URL = "http://careertest.tutorials.example";
    CirclePageIndicator mIndicator;
	AQuery aq;
	public static
	final class SingleQuestionFragment extends Fragment
	{

		AQuery aq;
		int position;
		/**
		 * Stores the position in the arguments bundle, so the state pager adapter can recreate the
		 * page with it.
		 */
		public static SingleQuestionFragment newInstance(int position) 
		{
			SingleQuestionFragment f = new SingleQuestionFragment();

			// Supply the position as an argument.
			Bundle args = new Bundle();
			args.putInt("position", position);
			f.setArguments(args);

			return f;
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			View view = inflater.inflate(R.layout.interview_list_layout, container, false);
			aq = new AQuery(getActivity(),view);
			// Defaults to 0 when the argument is absent. The position indexes QAModel directly, so
			// the model must already hold that entry.
			position = getArguments().getInt("position", 0);
			
			 TextView questionText = (TextView)view.findViewById(R.id.interview_question);
	         questionText.setText(Html.fromHtml(QAModel.getInstance().result.lessons.get(position).question));
	         
	         TextView answerText = (TextView)view.findViewById(R.id.webView);
	         // Whatever the view id suggests, the answer is shown as HTML-spanned text in a
	         // TextView.
	         answerText.setText(Html.fromHtml(QAModel.getInstance().result.lessons.get(position).answer));
			
			return view;

		}

	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.qa_layout, container, false);
		mPager = (ViewPager) view.findViewById(R.id.qa_pager);
		// support-v4 r7 has no child fragment manager: the pages go to the activity's.
		mAdapter = new SingleFragmentAdapter(getFragmentManager());
		mPager.setAdapter(mAdapter);
		mIndicator = (CirclePageIndicator) view.findViewById(R.id.qa_indicator);
		// The indicator is attached only after the pager has its adapter, which it reads at that
		// point.
		mIndicator.setViewPager(mPager);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		
		// Selects which post's Q&A is requested, and is 0 when the argument is missing.
		final int postID = getArguments().getInt("post_id", 0);

		ProgressDialog dialog = new ProgressDialog(getActivity());
		dialog.setMessage("Loading...");
		
		aq = new AQuery(getActivity(), view);
		// aq.progress shows the dialog while the request runs. The date range in the query is
		// fixed.
		aq.progress(dialog).ajax(BASE_URL+"/getQA.php?from_date=01-05-2013&to_date=11-08-2015&PostId="+postID, String.class, new AjaxCallback<String>()
		{

			@Override
			public void callback(String url, String html, AjaxStatus status) 
			{
				
		    	
		    	Spanned json=null;
		    	
		    	try {
		    		// The body goes through Html.fromHtml before JSON parsing, which decodes
		    		// entities and drops any tags around the JSON text. A failure in decoding or
		    		// parsing lands in the Throwable handler.
		    		json=Html.fromHtml(html);
					JSONObject jsonObj = new JSONObject(json.toString());
					Gson gson = new Gson();
					QAModel obj = gson.fromJson(jsonObj.toString(),QAModel.class);
					QAModel.getInstance().setList(obj);
					mAdapter.notifyDataSetChanged();
					// The adapter refreshes the page count, and the indicator redraws its dots to
					// match.
					mIndicator.notifyDataSetChanged();
			       
		    	}catch (Throwable t) {
		    		   AppMsg.makeText(getActivity(),"Check internet settings or server not responding.",AppMsg.STYLE_ALERT).show();
		    		    Log.e("My App", "Could not parse malformed JSON: \"" + json + "\"");
		    		}
			}
		});
	
	}
	
	static class SingleFragmentAdapter extends FragmentStatePagerAdapter 
	{

		public SingleFragmentAdapter(FragmentManager fm) 
		{
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			return SingleQuestionFragment.newInstance(position);
		}

		@Override
		public int getCount() {
			// The page count follows the singleton, so it changes once the request fills the
			// model.
			return QAModel.getInstance().result.lessons.size();
		}

		@Override
		public int getItemPosition(Object object) {
			// POSITION_NONE makes the pager discard and rebuild every page on
			// notifyDataSetChanged, so the pages pick up the new model content.
			return POSITION_NONE;
		}

	}

}
