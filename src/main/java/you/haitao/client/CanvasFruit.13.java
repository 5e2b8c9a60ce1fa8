package you.haitao.client;
import android.graphics.Paint;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Vector;
import you.haitao.tool.Music;
import you.haitao.tool.Tool;

/**
 * 水果游戏主画布
 */
public class CanvasFruit extends SurfaceView  implements Runnable, SurfaceHolder.Callback{	

	public Paint paint;
	public byte gameStyle;	
	public float screenWidth=800, screenHeight=480;
	int updataTime, updataTimeActual;
	public boolean isPause;
	boolean isLoadFinish = false;
	boolean isSecondMv, isThirdMv, isForthMv;
	public boolean isOpenStage;
	public boolean isOpenTZ;
	//连击计数
	int lianjiNum;
	int hlg_BeCutNum;
	int lastDay;
	public int stageOpened;
	//水果类型
	public int fruitType;
	//刷新水果
	void reFreshMore(byte fruitId, float x_start, float y_start, float speed_x, float speed_y, float speed_g){	
		// Spawns only when no fruit is on screen; an id of 1 is turned into 2 for the whole wave.
		if(fruits.size() == 0){
			if(fruitId == 1)
				fruitId = 2;
			//随机方式出现水果
			this.fruitType = Tool.getNextRnd(1, 5);
			int num = Tool.getNextRnd(2, 6);
			float dis = Tool.getNextRnd(100, 150);
			switch (this.fruitType) {
				case 1:					
					// Centers num fruits spaced dis apart. With width 800, num 3 and dis 100, the
					// start is 300 and the fruits sit at 300, 400 and 500.
					x_start = (screenWidth - (num-1)*dis)/2;
					y_start = screenHeight+100;
					speed_x = 0;
					speed_y = -42;
					speed_g = 2;							
					for(int i=0; i<num; i++){
						addFruit(fruitId, x_start + i*dis, y_start, speed_x, speed_y, speed_g, 1);
					}
					break;
				case 2:
					x_start = (screenWidth - (num-1)*dis)/2;
					y_start = screenHeight+100;
					speed_x = 0;
					speed_y = -42;
					speed_g = 2;					
					for(int i=0; i<num; i++){
						for(int j=0 ; j<2 ; j++){
							// Steps the shared start state back one frame per pass, so each fruit
							// begins two frames earlier than the one before. The first fruit gets
							// speed_y -42→-44→-46 and y_start 580+44+46=670 at height 480.
							speed_y -= speed_g;
							y_start -= speed_y;
						}
						addFruit(fruitId, x_start + i*dis, y_start, speed_x, speed_y, speed_g, 2);
					}
					break;
				case 3:
					x_start = Tool.getNextRnd(200, 600);
					y_start = screenHeight+100;
					speed_x = 0;
					speed_y = -42;
					speed_g = 2;					
					// Eight fruits share one start point and speed. Type 3 marks them with
					// isShowRound in addFruit.
					for(int i=0; i<8; i++){
						addFruit(fruitId, x_start, y_start, speed_x, speed_y, speed_g, 3);
					}
					break;
				case 4:
					// The frame counter's parity picks the side. The wave starts off-screen left
					// moving right, or off-screen right moving left.
					if(Tool.countTimes%2 == 0){
						x_start = Tool.getNextRnd(-200, -100);
						speed_x = 15;
					}
					else{
						x_start = Tool.getNextRnd((int)screenWidth+100, (int)screenWidth+200);
						speed_x = -15;
					}
					y_start = screenHeight+100;
					speed_y = -42;
					speed_g = 2;					
					// This replaces the count drawn above for this wave only.
					num = Tool.getNextRnd(3, 9);
					for(int i=0; i<num; i++){
						for(int j=0 ; j<6 ; j++){
							// Six backward steps per fruit, with speed_y changed after the
							// position. Each later fruit starts further out, lower and faster,
							// along the same arc.
							x_start -= speed_x;
							y_start -= speed_y;
							speed_y -= speed_g;
						}
						addFruit(fruitId, x_start, y_start, speed_x, speed_y, speed_g, 4);
					}
					break;
				// Types 5 and above spawn nothing, so the next call tries again while the field
				// stays empty.
				case 5:
					break;
				default:
					break;
			}
		}
	}	
	Vector<ObjectMain> fruits = new Vector<ObjectMain>();
	Vector<ObjectMain> cutFruits = new Vector<ObjectMain>();
	Vector<ObjectMain> cutBelchs = new Vector<ObjectMain>();
	Vector<ObjectMain> cutEffects = new Vector<ObjectMain>();
	Vector<PuTao> putaos = new Vector<PuTao>();
	Vector<ObjectMain> cutTraces = new Vector<ObjectMain>();
	Vector<ObjectMain> cutLights = new Vector<ObjectMain>();
	Vector<ObjectMain> cutDoubleHits = new Vector<ObjectMain>();
	Vector<CutPath> myPaths = new Vector<CutPath>();
	byte[] guifangState = new byte[13];
	int[] guoguanXing = new int[60];
	int[] propNum = new int[3];
	//各关卡的成绩记录	
	int scoreRecordNum = 60;
	int[] scoreRecordPerStage = new int[scoreRecordNum];
	//历史成绩等信息
	int historyNum = 10;
	int[] historyRole = new int[historyNum];
	int[] historyScore = new int[historyNum];
	String[] historyDate = {"", "", "", "", "", "", "", "", "", ""};
	//场上是否存在id为1的水果
	private boolean isHlgExist(){
		for(int i=0; i<fruits.size(); i++){
			ObjectMain o = fruits.elementAt(i);
			if(o.id == 1){
				return true;
			}
		}
		return false;
	}
	byte[] fruit;
	//水果生成器
	private void addFruit(byte id, float x_start, float y_start, float speed_x, float speed_y, float speed_g, int type) {
		switch (id) {
			// Id 19 becomes a Bomb and ignores type. Every other id becomes a Fruit.
			case 19:
				Music.instance.playSound(22, 0);
		    	Music.instance.playSound(38, 0);	
				ObjectMain bomb = new Bomb(x_start, y_start, speed_x, speed_y, speed_g);
				fruits.addElement(bomb);
				break;
			default:
				Music.instance.playSound(21, 0);
				ObjectMain fruit = new Fruit(id, x_start, y_start, speed_x, speed_y, speed_g);
				if(type == 3)
					fruit.isShowRound = true;
				fruits.addElement(fruit);
				break;
		}
	}
	//加入切开的两半
	private void addCutFruit(ObjectMain o) {
		float speed_x, speed_y;
		// In game style 2, both halves fly off at twice the whole fruit's speed.
		if(gameStyle == 2){
			speed_x = o.speed_x * 2;
			speed_y = o.speed_y * 2;
		}
		else{
			speed_x = o.speed_x;
			speed_y = o.speed_y;
		}
		ObjectMain fruitleft = new FruitHalfLeft(o.id, o.x_cur, o.y_cur,
				speed_x, speed_y, o.speed_g);
		cutFruits.addElement(fruitleft);
		ObjectMain fruitright = new FruitHalfRight(o.id, o.x_cur, o.y_cur,
				speed_x, speed_y, o.speed_g);
		cutFruits.addElement(fruitright);
	}
	//加入爆浆
	private void addCutBelch(ObjectMain o) {
		// Ids 18 and up get no splash. This is the same range as addCutEffect's id <= 17.
		if (o.id < 18) {
			int ran = Tool.getNextRnd(0, 4);
			// Picks one of the splash sounds starting at index 23.
			Music.instance.playSound(ran + 23, 0);
			ObjectMain cutBelch = new CutBelch(o.id, o.x_cur, o.y_cur, paint);
			cutBelchs.addElement(cutBelch);
		}
	}
	//加入特效
	private void addCutEffect(ObjectMain o) {
		if (o.id <= 17) {
			byte type = (byte) Tool.getNextRnd(0, 3);
			int num = CutEffect.roundNum[type];
			for (int i = 0; i < num; i++) {
				cutEffects.addElement(new CutEffect(o.id, o.x_cur, o.y_cur, type));
			}
		}
	}
	//加入葡萄
	private void addCutPutao(ObjectMain o) {
		if (o.id == 14) {
			for (int i = 0; i < 5; i++) {
				int id = Tool.getNextRnd(0, 3);
				putaos.add(new PuTao(id, o.x_cur, o.y_cur));
			}
		}
	}
	//加入网状路径
	private void addCutPath(float x, float y, Paint paint){
		CutPath cutPath = new CutPath(x, y, paint);
		myPaths.add(cutPath);
	}
	//加入闪光
	private void addCutLight(ObjectMain o){
		cutLights.addElement(new CutLight(o.x_cur, o.y_cur));
	}	
	//加入轨迹
	private void addCutTrace(float x, float y){
		cutTraces.addElement(new CutTrace(x, y));
	}
	//加入连击提示
	private void addCutDoubleHit(float x, float y, int type, int number, boolean isup){
		cutDoubleHits.addElement(new CutDoubleHit(x, y, type, number, isup));
	}
	
	//*****************************************************
	/**
	 *
	 * 数据管理器(本地)
	 *
	 */
	
	public class DataAccess{ 
		public String FILE_PATH = "/data/data/you.haitao.huawei/";
		public String RECORD_NAME = "gameDataFile";
		public File gameDataFile = new File(FILE_PATH, RECORD_NAME);
		//读取成绩记录
		void readScoreRecord() {
			System.out.println("==================readScoreRecord==================");				
			try {
				if(gameDataFile.exists()) {
					FileInputStream fis = new FileInputStream(gameDataFile);
					DataInputStream dis = new DataInputStream(fis);
					for(int i=0; i<historyNum; i++)
						historyRole[i] = dis.readInt();
					for(int i=0; i<historyNum; i++)
						historyScore[i] = dis.readInt();	
					for(int i=0; i<historyNum; i++)
						historyDate[i] = dis.readUTF();
					// The read order must match saveScoreRecord field for field. Adding a field in
					// one place only misreads every value after it.
					for(int i=0; i<scoreRecordNum; i++) {
						scoreRecordPerStage[i] = dis.readInt();
					}
					// Indices 0 to 2 of guifangState are never read or written, so they keep their
					// in-memory values.
					for(int i=3; i<guifangState.length; i++){
						guifangState[i] = dis.readByte();
					}
					for(int i=0; i<guoguanXing.length; i++) {
						guoguanXing[i] = dis.readInt();
					}
					for(int i=0; i<propNum.length; i++) {
						propNum[i] = dis.readInt();
					}
					lastDay = dis.readInt();
					lianjiNum = dis.readInt();
					hlg_BeCutNum = dis.readInt();
					isSecondMv = dis.readBoolean();
					isThirdMv = dis.readBoolean();
					isForthMv = dis.readBoolean();
					stageOpened = dis.readInt();
					isOpenStage = dis.readBoolean();
					isOpenTZ = dis.readBoolean();
					
					dis.close();
				}
			}catch(Exception e) {
				e.printStackTrace();
			}
		}	
		//保存成绩记录
		void saveScoreRecord() {
			System.out.println("==================saveScoreRecord==================");				
			try {
				if(!gameDataFile.exists())
					gameDataFile.createNewFile();
				FileOutputStream fos = new FileOutputStream(gameDataFile);
				DataOutputStream dos = new DataOutputStream(fos);
				for(int i=0; i<historyNum; i++)
					dos.writeInt(historyRole[i]);
				for(int i=0; i<historyNum; i++)
					dos.writeInt(historyScore[i]);
				for(int i=0; i<historyNum; i++)
					dos.writeUTF(historyDate[i]);
				for(int i=0; i<scoreRecordNum; i++) {
					dos.writeInt(scoreRecordPerStage[i]);
				}
				// This starts at 3 to match readScoreRecord.
				for(int i=3; i<guifangState.length; i++){
					dos.writeByte(guifangState[i]);					
				}
				for(int i=0; i<guoguanXing.length; i++) {
					dos.writeInt(guoguanXing[i]);
				}
				for(int i=0; i<propNum.length; i++) {
					dos.writeInt(propNum[i]);
				}
				dos.writeInt(lastDay);
				dos.writeInt(lianjiNum);
				dos.writeInt(hlg_BeCutNum);
				dos.writeBoolean(isSecondMv);
				dos.writeBoolean(isThirdMv);
				dos.writeBoolean(isForthMv);
				dos.writeInt(stageOpened);
				dos.writeBoolean(isOpenStage);
				dos.writeBoolean(isOpenTZ);
				dos.close();
			}catch(Exception e) {
				e.printStackTrace();
			}		
		}		
	}	
	
	class LoadingCycle extends Thread{
		public void run(){
			while(true){
				try{
					if(isPause){
						continue;
					}
					
					long t = System.currentTimeMillis();										
					handlekey();
					Tool.cycleCountTimes();
					cycle();
			 		draw();
			 		t = System.currentTimeMillis() - t;
					// The check comes after draw, so the frame that finishes loading is still
					// drawn once before the thread ends.
					if(isLoadFinish)
						break;
					// Sleeps out the rest of the updataTime budget. A frame that overran starts
					// the next one at once.
					if(t < updataTime){
						Thread.sleep(updataTime - t);
					}
					else{
						updataTimeActual = updataTime;
					}
				}catch(Exception e){
					e.printStackTrace();
				}
			}
		}
	}
}
