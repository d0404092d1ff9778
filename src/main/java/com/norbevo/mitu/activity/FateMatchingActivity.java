/*
 * Presents a swipeable stack of user cards loaded from "matching/getFateMatchingList" and reports
 * each swipe direction to "Matching/fateMatching". initViews styles the two buttons, shows the
 * current user's avatar blurred in both avatar views, configures the card view and sends the first
 * request. loadlist sends the ids of all users already in the adapter as "not_in". The first
 * response creates the adapter, and later responses append to it and redraw from curIndex. The
 * slide listener tracks the shown card and asks for more near the end of the stack. The left and
 * right buttons slide the top card out in their direction.
 */
package com.norbevo.mitu.activity;

import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.norbevo.mitu.Adapter.SwipeCardAdapter;
import com.norbevo.mitu.R;
import com.norbevo.mitu.my.User;
import com.norbevo.mitu.utils.HttpUtils;
import com.norbevo.mitu.utils.XToastUtils;
import com.norbevo.mitu.view.SwipeCard;
import com.tencent.qcloud.tuicore.util.Callback1;
import com.tencent.qcloud.tuicore.util.Response1;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.utils.DensityUtils;
import com.xuexiang.xui.widget.imageview.RadiusImageView;
import com.xuexiang.xui.widget.layout.XUILinearLayout;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import jp.wasabeef.glide.transformations.BlurTransformation;

@Page(name = "缘分匹配")
public class FateMatchingActivity extends BaseActivity{

    SwipeCardAdapter mAdapter;
    @BindView(R.id.swipCardsView)
    SwipeCard swipeCardsView;
    @BindView(R.id.avatar)
    RadiusImageView mAvatar;
    @BindView(R.id.avatar1)
    RadiusImageView mAvatar1;
    @BindView(R.id.left)
    XUILinearLayout mLeft;
    @BindView(R.id.right)
    XUILinearLayout mRight;
    /**
     * Index of the card currently shown. onShow sets it, and a later load uses it to redraw
     * without jumping back.
     */
    Integer curIndex=0;
    @Override
    protected void initViews() {
        mLeft.setRadiusAndShadow(DensityUtils.dp2px(this, 30), 10, 0.6f);
        mRight.setRadiusAndShadow(DensityUtils.dp2px(this, 30), 10, 0.6f);
        // Both avatar views load the same image with a Glide blur transformation.
        Glide.with(this).load(User.getInstance().getUserInfo().getAvatar()).apply(RequestOptions.bitmapTransform(new BlurTransformation(10, 12))).into(mAvatar);
        Glide.with(this).load(User.getInstance().getUserInfo().getAvatar()).apply(RequestOptions.bitmapTransform(new BlurTransformation(10, 12))).into(mAvatar1);
        swipeCardsView.retainLastCard(true);
        swipeCardsView.enableSwipe(true);
        // The first request goes out with an empty "not_in" list, because mAdapter is still null
        // until its response arrives.
        loadlist();
        swipeCardsView.setCardsSlideListener(new SwipeCard.CardsSlideListener() {
            @Override
            public void onShow(int index) {
                curIndex=index;
              // More cards are requested when the shown index equals count minus visible cards.
              // For example, with 20 cards and 3 visible, this happens when card 17 shows. The
              // check is an equality, so it fires on reaching that index, not on every later card.
              if(curIndex ==mAdapter.getCount()-mAdapter.getVisibleCardCount()){
                  loadlist();
              }
            }

            @Override
            public void onCardVanish(int index, SwipeCard.SlideType type) {
                Map<String, Object> map = new TreeMap<>();
                // Any slide type other than LEFT is reported as "right".
                if(type== SwipeCard.SlideType.LEFT){
                    map.put("type","left");
                }else {
                    map.put("type","right");
                }
                // The vanished card's index picks the user from the adapter data. Both callbacks
                // are empty, so the report's outcome does not change the screen.
                map.put("user_id",mAdapter.getData().get(index).getUser_id());
                new HttpUtils().post(FateMatchingActivity.this, "Matching/fateMatching", map, new Callback1() {
                    @Override
                    public void onSuccess(Response1 response) {

                    }

                    @Override
                    public void onError(String msg) {

                    }
                });
            }

            @Override
            public void onItemClick(View cardImageView, int index) {

            }

            @Override
            public void onCardMove(View cardView, SwipeCard.SlideType type, float alpha) {
                // A left drag hides view b and fades in view a; any other drag does the reverse.
                // The same alpha also drives the scale, so an alpha of 0.5 gives a scale of 1.5.
                View like = null;
                if(type== SwipeCard.SlideType.LEFT){
                    cardView.findViewById(R.id.b).setAlpha(0f);
                    like = cardView.findViewById(R.id.a);
                }else {
                    cardView.findViewById(R.id.a).setAlpha(0f);
                    like = cardView.findViewById(R.id.b);
                }
                like.setAlpha(alpha);
                like.setScaleX(alpha+1);
                like.setScaleY(alpha+1);
            }
        });

    }

    public void loadlist(){
        Map<String, Object> map = new TreeMap<>();
        JSONArray array = new JSONArray();
        // Ids of every loaded user go into "not_in" so they are not returned again. Before the
        // adapter exists, the array is empty.
        if (mAdapter !=null){
            for (com.norbevo.mitu.entity.Basic.User item:mAdapter.getData()
            ) {
                array.add(item.getUser_id());
            }
        }
        map.put("not_in",array);
        new HttpUtils().post(this, "matching/getFateMatchingList", map,true, new Callback1() {
            @Override
            public void onSuccess(Response1 response) {
                List<com.norbevo.mitu.entity.Basic.User> users = JSONObject.parseArray(response.data,com.norbevo.mitu.entity.Basic.User.class);
                // The first response creates and attaches the adapter. Later ones append and
                // redraw from curIndex, so the current card stays on top.
                if(mAdapter==null){
                    mAdapter = new SwipeCardAdapter(users);
                    swipeCardsView.setAdapter(mAdapter);
                }else {
                    mAdapter.loadMore(users);
                    swipeCardsView.notifyDatasetChanged(curIndex);
                }
            }

            @Override
            public void onError(String msg) {
                XToastUtils.toast(msg);
            }
        });

    }



    @Override
    protected int getLayoutId() {
        return R.layout.activity_fate_matching;
    }

    @OnClick({R.id.left, R.id.right})
    public void onViewClicked(View view) {
        // The clicked view's id chooses the slide direction, the same as a manual swipe.
        switch (view.getId()) {
            case R.id.left:
                swipeCardsView.slideCardOut(SwipeCard.SlideType.LEFT);
                break;
            case R.id.right:
                swipeCardsView.slideCardOut(SwipeCard.SlideType.RIGHT);
                break;
        }
    }

}
