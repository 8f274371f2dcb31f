// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served by Maven Central):
// the data of a combined chart: one data object per kind, plus all their sets together.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IDataSet;

public class CombinedData extends BarLineScatterCandleBubbleData<IDataSet<? extends Entry>> {
    private LineData mLineData;
    private BarData mBarData;
    private ScatterData mScatterData;
    private BubbleData mBubbleData;
    private CandleData mCandleData;

    public CombinedData() {
    }

    public void setData(LineData data) {
        mLineData = data;
        collectDataSets();
    }

    public void setData(BarData data) {
        mBarData = data;
        collectDataSets();
    }

    public void setData(ScatterData data) {
        mScatterData = data;
        collectDataSets();
    }

    public void setData(BubbleData data) {
        mBubbleData = data;
        collectDataSets();
    }

    public void setData(CandleData data) {
        mCandleData = data;
        collectDataSets();
    }

    public LineData getLineData() {
        return mLineData;
    }

    public BarData getBarData() {
        return mBarData;
    }

    public ScatterData getScatterData() {
        return mScatterData;
    }

    public BubbleData getBubbleData() {
        return mBubbleData;
    }

    public CandleData getCandleData() {
        return mCandleData;
    }

    private void collectDataSets() {
        mDataSets.clear();
        for (ChartData<?> data : new ChartData<?>[]{mLineData, mBarData, mScatterData, mBubbleData, mCandleData}) {
            if (data != null) mDataSets.addAll(data.getDataSets());
        }
    }
}
