/*
 * Receives pie-graph slice clicks for an ActivityStatistics screen; onClick does nothing with the
 * slice index.
 */
package unnamed;

import com.echo.holographlibrary.PieGraph.OnSliceClickedListener;

import msm.payamakyar.ActivityStatistics;

public class StatisticsSliceClickListener implements OnSliceClickedListener{

    final ActivityStatistics statistics;
    
    public StatisticsSliceClickListener(ActivityStatistics statistics) {
        this.statistics = statistics;
    }

    @Override
    public void onClick(int index) {
    }

}
