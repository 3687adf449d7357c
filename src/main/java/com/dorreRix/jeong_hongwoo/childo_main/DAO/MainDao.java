/*
 * Supplies the six card lists returned by getMainList2() through getMainList7(), built here from
 * literal CardItem values. doDao() registers a listener with the base class and then calls
 * doCommonDao(); the lists are built only when that listener fires. The lists are assigned, and
 * finishDao(getCurrentDao()) reached, only when ChildoEnvironment.getInstance().isNetworkReal()
 * returns false. Each such run replaces all six lists with new ones, so references taken earlier
 * keep the previous contents.
 */
package com.dorreRix.jeong_hongwoo.childo_main.DAO;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.dorreRix.jeong_hongwoo.childo_main.Environment.ChildoEnvironment;
import com.dorreRix.jeong_hongwoo.childo_main.ListData.CardItem;

import java.util.ArrayList;

public class MainDao extends CommonDao{
    /**
     * Each list stays null until the first run that takes the else branch; the suffixes 2 to 7 are
     * only names, with no shared indexing between lists.
     */
    ArrayList<CardItem> mainList2;
    ArrayList<CardItem> mainList3;
    ArrayList<CardItem> mainList4;
    ArrayList<CardItem> mainList5;
    ArrayList<CardItem> mainList6;
    ArrayList<CardItem> mainList7;

    /**
     * Not read by doDao(); kept only for setUserNo()/getUserNo().
     */
    String userNo;

    public void setUserNo(String userNo){
        this.userNo=userNo;
    }
    public String getUserNo(){
        return this.userNo;
    }

    public void setMainList2(ArrayList<CardItem> mainList2) {this.mainList2 = mainList2;}
    public void setMainList3(ArrayList<CardItem> mainList3) {this.mainList3 = mainList3;}
    public void setMainList4(ArrayList<CardItem> mainList4) {this.mainList4 = mainList4;}
    public void setMainList5(ArrayList<CardItem> mainList5) {this.mainList5 = mainList5;}
    public void setMainList6(ArrayList<CardItem> mainList6) {this.mainList6 = mainList6;}
    public void setMainList7(ArrayList<CardItem> mainList7) {this.mainList7 = mainList7;}

    public ArrayList<CardItem> getMainList2(){return this.mainList2;}
    public ArrayList<CardItem> getMainList3(){return this.mainList3;}
    public ArrayList<CardItem> getMainList4(){return this.mainList4;}
    public ArrayList<CardItem> getMainList5(){return this.mainList5;}
    public ArrayList<CardItem> getMainList6(){return this.mainList6;}
    public ArrayList<CardItem> getMainList7(){return this.mainList7;}

    public MainDao(Context context){ super(context); }
    public MainDao(Fragment fragment) {super(fragment);}

    public void doDao(){
        setOnReceivedEvent(new EventListener() {
            @Override
            public void onReceivedEvent() {
                // The choice between branches rests entirely on isNetworkReal(); only the else
                // branch assigns lists and calls finishDao().
                if (ChildoEnvironment.getInstance().isNetworkReal()) {
                    GitHubService service = GitHubService.retrofit.create(GitHubService.class);
                }else {

                    // Three cards with only an image URL set; their title, subtitle, price and
                    // button text stay at whatever CardItem starts with.
                    mainList2 = new ArrayList<>();
                    CardItem card21 = new CardItem();
                    CardItem card22 = new CardItem();
                    CardItem card23 = new CardItem();
                    card21.setItemImageUrl("https://media.example/01_1.jpg");
                    card22.setItemImageUrl("https://media.example/02.jpg");
                    card23.setItemImageUrl("https://media.example/03.jpg");

                    mainList2.add(card21);
                    mainList2.add(card22);
                    mainList2.add(card23);


                    // Three cards, each with an image, the same button text "버튼", a title and a
                    // subtitle, but no price.
                    mainList3 = new ArrayList<>();
                    CardItem card31 = new CardItem();
                    CardItem card32 = new CardItem();
                    CardItem card33 = new CardItem();
                    card31.setItemImageUrl("https://media.example/04_yoga.png");
                    card31.setButtonText("버튼");
                    card31.setItemTitle("하늘 선생님");
                    card31.setItemSubTitle("현) 성수동 별빛요가원 운영");


                    card32.setItemImageUrl("https://media.example/01_ceramics.png");
                    card32.setButtonText("버튼");
                    card32.setItemTitle("도토리 선생님");
                    card32.setItemSubTitle("도담공방 대표/홍익대학교 대학원 도예전공 졸업");


                    card33.setItemImageUrl("https://media.example/01_sq.jpg");
                    card33.setButtonText("버튼");
                    card33.setItemTitle("최유나 선생님");
                    card33.setItemSubTitle("서울특별시장기 스쿼시 선수권 대회 대학부 개인전 2위");

                    mainList3.add(card31);
                    mainList3.add(card32);
                    mainList3.add(card33);


                    // Three priced cards. Each price is a display string ending in 원, such as
                    // "17000원", not a number, so it must be parsed before any arithmetic.
                    mainList4 = new ArrayList<>();
                    CardItem card41 = new CardItem();
                    CardItem card42 = new CardItem();
                    CardItem card43 = new CardItem();

                    card41.setItemImageUrl("https://media.example/01_yoga.jpg");
                    // The embedded \n makes each title in this list span two lines wherever the
                    // view keeps line breaks.
                    card41.setItemTitle("아이가 더 좋아하는\n요가수업");
                    card41.setItemSubTitle("모란동/9~14세");
                    card41.setPrice("17000원");

                    card42.setItemImageUrl("https://media.example/02_ceramics.png");
                    card42.setItemTitle("세상에서 하나뿐인 \n나만의 그릇 만들기");
                    card42.setItemSubTitle("수정구/7~12세");
                    card42.setPrice("29000원");

                    card43.setItemImageUrl("https://media.example/02_sq.png");
                    card43.setItemTitle("아이들도 할 수 있는\n스쿼시 한판");
                    card43.setItemSubTitle("명일동/9~15세");
                    card43.setPrice("35000원");

                    mainList4.add(card41);
                    mainList4.add(card42);
                    mainList4.add(card43);
                    // Each card is added a second time, giving six entries in which positions 0
                    // and 3, 1 and 4, and 2 and 5 hold the same object; changing card41 changes
                    // both of its positions.
                    mainList4.add(card41);
                    mainList4.add(card42);
                    mainList4.add(card43);

                    // Three cards with one main and two sub images. The same three URLs rotate so
                    // that each card uses all three and each URL is the main image exactly once:
                    // card51 takes A,B,C, card52 B,A,C and card53 C,B,A as main, sub 1 and sub 2.
                    mainList5 = new ArrayList<>();
                    CardItem card51 = new CardItem();
                    CardItem card52 = new CardItem();
                    CardItem card53 = new CardItem();

                    card51.setItemImageUrl("http://res.thegear.co.kr/images/20160415/20160415073707747184.png");
                    card51.setSubImageUrl_1("http://www.top-rider.com/news/photo/201706/25867_75450_3927.JPG");
                    card51.setSubImageUrl_2("https://t1.daumcdn.net/cfile/tistory/212A4D3858A02F480F");
                    card51.setItemTitle("자동차 교실쓰");
                    card51.setItemSubTitle("민호쓰와 함께하는 비디오 여행쓰");

                    card52.setItemImageUrl("http://www.top-rider.com/news/photo/201706/25867_75450_3927.JPG");
                    card52.setSubImageUrl_1("http://res.thegear.co.kr/images/20160415/20160415073707747184.png");
                    card52.setSubImageUrl_2("https://t1.daumcdn.net/cfile/tistory/212A4D3858A02F480F");
                    card52.setItemTitle("스팅어 교실쓰");
                    card52.setItemSubTitle("민호쓰와 함께하는 비디오 여행쓰");

                    card53.setItemImageUrl("https://t1.daumcdn.net/cfile/tistory/212A4D3858A02F480F");
                    card53.setSubImageUrl_1("http://www.top-rider.com/news/photo/201706/25867_75450_3927.JPG");
                    card53.setSubImageUrl_2("http://res.thegear.co.kr/images/20160415/20160415073707747184.png");
                    card53.setItemTitle("g70 교실쓰");
                    card53.setItemSubTitle("민호쓰와 함께하는 비디오 여행쓰");

                    mainList5.add(card51);
                    mainList5.add(card52);
                    mainList5.add(card53);


                    // Three cards with a title and a short category subtitle, with no price,
                    // button text or sub images.
                    mainList6 = new ArrayList<>();
                    CardItem card61 = new CardItem();
                    CardItem card62 = new CardItem();
                    CardItem card63 = new CardItem();

                    card61.setItemImageUrl("https://media.example/02_voice.jpg");
                    card61.setItemTitle("애니메이션 주인공이 되어보자!");
                    card61.setItemSubTitle("성우체험");

                    card62.setItemImageUrl("https://media.example/02_swim.jpg");
                    card62.setItemTitle("아빠와 함께하는 스쿠버다이빙");
                    card62.setItemSubTitle("야외활동");

                    card63.setItemImageUrl("https://media.example/02_spot.png");
                    card63.setItemTitle("집중력을 키우는 바둑수업");
                    card63.setItemSubTitle("실내활동");

                    mainList6.add(card61);
                    mainList6.add(card62);
                    mainList6.add(card63);

                    // Three article cards sharing one subtitle; like mainList4, each is added
                    // twice below, so the list has six entries over three objects.
                    mainList7 = new ArrayList<>();
                    CardItem card71 = new CardItem();
                    CardItem card72 = new CardItem();
                    CardItem card73 = new CardItem();

                    card71.setItemImageUrl("https://media.example/hotel.png");
                    card71.setItemTitle("노키즈 존 걱정 없는 가족호텔\u00a0BEST 10");
                    card71.setItemSubTitle("아이뜰");

                    card72.setItemImageUrl("https://media.example/car.png");
                    card72.setItemTitle("주말에 가기좋은 자동차 체험공간\u00a0TOP2");
                    card72.setItemSubTitle("아이뜰");

                    card73.setItemImageUrl("https://media.example/activity.png");
                    card73.setItemTitle("어린이날 가볼만한 어린이 체험 장소 추천");
                    card73.setItemSubTitle("아이뜰");

                    mainList7.add(card71);
                    mainList7.add(card72);
                    mainList7.add(card73);
                    mainList7.add(card71);
                    mainList7.add(card72);
                    mainList7.add(card73);
                    // Reached only after all six lists are assigned, so after this point none of
                    // the six getters returns null for this run.
                    finishDao(getCurrentDao());
                }
            }
        });
        doCommonDao();
    }
}
