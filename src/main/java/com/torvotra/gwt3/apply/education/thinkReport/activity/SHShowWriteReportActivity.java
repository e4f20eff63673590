/*
 * An activity titled for report writing that shows one fixed block of multi-paragraph text in a
 * TextView. initViews sets the title bar and layout, and initData fills the text view.
 */
package com.torvotra.gwt3.apply.education.thinkReport.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.torvotra.gwt3.common.base.SHBaseActivity;
import com.torvotra.yms.R;

public class SHShowWriteReportActivity extends SHBaseActivity {

    @BindView(R.id.report_content)
    TextView reportContent;

    @Override
    protected void initViews() {
        // The title bar is configured before the layout is set. The number and icon are passed
        // through to the base class as they are.
        setTitleInfo(10003,R.mipmap.back,new String[]{"书写报告",""});
        setContentView(R.layout.activity_show_write_report);
    }
    @Override
    protected void initData() {
        // Fills the view with fixed sample text, so reportContent must already be bound when
        // initData runs. The blank-line pieces separate paragraphs.
        reportContent.setText(" 夜已深，漆黑一片，景物不可见。但山中并不宁静，猛兽咆哮，震动山河，万木摇颤，乱叶簌簌坠落。\n" +
                "\n" +
                "    群山万壑间，洪荒猛兽横行，太古遗种出没，各种可怕的声音在黑暗中此起彼伏，直欲裂开这天地。\n" +
                "\n" +
                "    山脉中，远远望去有一团柔和的光隐现，在这黑暗无尽的夜幕下与万山间犹如一点烛火在摇曳，随时会熄灭。\n" +
                "\n" +
                "    渐渐接近，可以看清那里有半截巨大的枯木，树干直径足有十几米，通体焦黑。除却半截主干外，它只剩下了一条柔弱的枝条，但却在散发着生机，枝叶晶莹如绿玉刻成，点点柔和的光扩散，将一个村子笼罩。\n" +
                "\n" +
                "    确切的说，这是一株雷击木，在很多年前曾经遭遇过通天的闪电，老柳树巨大的树冠与旺盛的生机被摧毁了。如今地表上只剩下**米高的一段树桩，粗的惊人，而那仅有的一条柳枝如绿霞神链般，光晕弥漫，笼罩与守护住了整个村子，令这片栖居地朦朦胧胧，犹若一片仙乡，在这大荒中显得很神秘。\n" +
                "\n" +
                "    村中各户都是石屋，夜深人静，这里祥和而安谧，像是与外界的黑暗还有兽吼隔绝了。\n" +
                "\n" +
                "    “呜……”\n" +
                "\n" +
                "    一阵狂风吹过，一片巨大的乌云横空，遮住了整片夜空，挡住了那仅有的一点星华，山脉中更加黑暗了。");
    }
    @Override
    public void onClick(View view) {

    }
}
