/*
 * Holds fixed per-stage tables in one lazily built shared instance. The required score, required
 * fruit count and time tables each have six rows of ten columns, indexed [row][column], and
 * powerValue has one entry per row. The constructor is private, so callers reach the tables only
 * through getStageData.
 */
package you.haitao.client;

// 每关的客户端数据
public class StageData {
	private static StageData stageData;
	private StageData() {
		requestScoreCurStage = new int[][] {
				{0, 0, 0, 0, 0, 350, 370, 400, 420, 0},
				{315, 350, 360, 375, 0, 380, 390, 405, 420, 0},
				{250, 300, 300, 360, 0, 280, 380, 400, 300, 0},
				{320, 350, 375, 350, 0, 375, 355, 255, 390, 0},
				{320, 330, 380, 400, 0, 420, 420, 400, 420, 0},
				{800, 820, 880, 450, 0, 940, 960, 980, 1000, 0}};
		
		// Java zero-fills the new array, so only columns 4 and 9 receive nonzero targets; for
		// example, [3][4] is 70 while [3][2] stays 0.
		requestFruitNumCurStage = new int[6][10];

		requestFruitNumCurStage[0][0] = 0;
		requestFruitNumCurStage[0][1] = 0;
		requestFruitNumCurStage[0][2] = 0;
		requestFruitNumCurStage[0][3] = 0;
		requestFruitNumCurStage[0][4] = 80;
		requestFruitNumCurStage[0][5] = 0;
		requestFruitNumCurStage[0][6] = 0;
		requestFruitNumCurStage[0][7] = 0;
		requestFruitNumCurStage[0][8] = 0;
		requestFruitNumCurStage[0][9] = 120;
		
		requestFruitNumCurStage[1][4] = 150;
		requestFruitNumCurStage[2][4] = 130;
		requestFruitNumCurStage[3][4] = 70;
		requestFruitNumCurStage[4][4] = 150;
		requestFruitNumCurStage[5][4] = 80;
		
		requestFruitNumCurStage[1][9] = 130;
		requestFruitNumCurStage[2][9] = 120;
		requestFruitNumCurStage[3][9] = 135;
		requestFruitNumCurStage[4][9] = 130;
		requestFruitNumCurStage[5][9] = 888;
		
		// Uses the same six-by-ten layout as the score table; for example, row 5, column 7 holds
		// 120.
		timePerStage = new int[][] {
				{30, 30, 30, 30, 45, 45, 45, 45, 45, 50},
				{50, 50, 50, 50, 60, 60, 60, 60, 60, 50},
				{30, 40, 35, 45, 50, 35, 45, 50, 35, 50},
				{45, 40, 50, 35, 35, 40, 45, 30, 45, 50},
				{40, 40, 50, 50, 60, 60, 60, 60, 60, 50},
				{100, 100, 100, 50, 30, 110, 110, 120, 120, 120}};
		
		powerValue = new int[6];
		
		powerValue[0] = 50;
		powerValue[1] = 50;
		powerValue[2] = 60;
		powerValue[3] = 60;
		powerValue[4] = 60;
		powerValue[5] = 80;

		stageData = this;
	}

	public int[][] requestScoreCurStage;
	public int[][] requestFruitNumCurStage;
	public int[][] timePerStage;
	public int[] powerValue;
	
	public static StageData getStageData() {
		// The first call builds every table; later calls return that same object, so any change a
		// caller makes to the arrays is seen by all later callers.
		if (stageData == null) {
			stageData = new StageData();
		}
		return stageData;
	}
}
