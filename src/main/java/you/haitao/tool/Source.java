/*
 * Loads game assets from the APK asset folder and keeps them in two shared hashtables, one for
 * bitmaps and one for parsed action sets. getActionSet first loads each image through
 * getImageFromCache and loadPImage, then reads the action file. The action file goes through
 * getBytesFromInput, is inflated with GZIP, and is parsed field by field into an ActionSet. Both
 * lookup paths check unClearResCache before clearResCache. The isUIRes flag chooses which table
 * receives a new entry. Images use their lowercased name as the key, while action sets use a
 * "/action/<name>.n" path.
 */
package you.haitao.tool;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.Locale;

import you.haitao.action.ActionData;
import you.haitao.action.ActionSet;
import you.haitao.action.FrameData;
import you.haitao.action.GZIP;
import you.haitao.action.Rectangle;
import you.haitao.client.ActivityGame;

public class Source {

	/**
	 * Receives entries whose isUIRes flag was false. Image keys and action keys share this table
	 * and are told apart only by their form.
	 */
	public static Hashtable<String, Object> clearResCache = new Hashtable<String, Object>();

	/**
	 * Receives entries whose isUIRes flag was true. It is searched before clearResCache, so a key
	 * present in both resolves to this table.
	 */
	public static Hashtable<String, Object> unClearResCache = new Hashtable<String, Object>();

	/**
	 * Bytes written in front of the stored image payload before decoding. They are not kept in the
	 * .p file.
	 */
	public static final byte[] PNG_HEAD = { -119, 80, 78, 71, 13, 10, 26, 10,
			0, 0, 0, 13, 73, 72, 68, 82 };
	/**
	 * Bytes written after the payload to close the rebuilt buffer that BitmapFactory decodes.
	 */
	public static final byte[] PNG_END = { 0, 0, 0, 0, 73, 69, 78, 68, -82,
			66, 96, -126 };

	/**
	 * Chunk length used by the reversed storage layout of .p image files.
	 */
	public static final int P_CHUNK_SIZE = 100;

	/**
	 * Opens an asset stream and returns null on any failure. That includes an empty path, since
	 * charAt throws inside the try.
	 */
	public static final InputStream getResourceAsStream(String path) {
		AssetManager am = ActivityGame.instance.getAssets();
		InputStream is = null;
		try {
			// AssetManager paths are relative, so a leading '/' is dropped; "/action/a.n" opens
			// "action/a.n".
			if (path.charAt(0) == '/') {
				is = am.open(path.substring(1, path.length()));
			} else {
				is = am.open(path);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			is = null;
		}
		return is;
	}

	/**
	 * 以缓存的方式获得动作集
	 * 
	 * @param actionName
	 *            动作数据的文件名(不用后缀)
	 * @param imagePathArray
	 *            动作图片的文件路径(不用后缀)
	 * @param isUIRes
	 *            为 true 时放入 unClearResCache, 否则放入 clearResCache
	 * @param isPut
	 *            是否要放入缓存
	 */
	public static ActionSet getActionSet(String actionName,
			String[] imagePathArray, boolean isUIRes, boolean isPut) {

		// Images are loaded and, if isPut, cached even when the action set itself is found in a
		// cache below.
		Bitmap actionBMP[] = new Bitmap[imagePathArray.length];
		for (int i = 0; i < imagePathArray.length; i++) {
			actionBMP[i] = getImageFromCache(imagePathArray[i], isPut, isUIRes);
		}
		// The key is the asset path itself, so it is passed straight to createActionSet as the
		// file to open.
		String strKey = "/action/" + actionName + ".n";
		ActionSet result = null;
		if (unClearResCache.containsKey(strKey)) {
			System.out.println("动作 " + strKey + "：已经于 unClearResCache");
			result = (ActionSet) unClearResCache.get(strKey);
		} else if (clearResCache.containsKey(strKey)) {
			System.out.println("动作 " + strKey + "：已经于 clearResCache");
			result = ((ActionSet) clearResCache.get(strKey));
		} else {
			System.out.println("加载 " + strKey + "：动作资源");
			// This can return null on a read or parse error. It receives the bitmaps loaded above.
			result = createActionSet(strKey, actionBMP);
			if (isPut) {
				if (isUIRes == true) {
					unClearResCache.put(strKey, result);
				} else {
					clearResCache.put(strKey, result);
				}
			}
		}
		return result;
	}

	/**
	 * 创建动作,用一个指定的数据源作为动作数据。
	 */
	public static ActionSet createActionSet(String actionPath, Bitmap[] bmp) {
		// 动作资源的输入流
		ActionSet result = null;
		// If the asset cannot be opened, in stays null and getBytesFromInput throws. The catch
		// then makes the method return null.
		InputStream in = null;
		try {
			System.out.println("loading actionFile = " + actionPath);
			in = getResourceAsStream(actionPath);
			// 利用输入流读取数据并解压
			byte[] gdata = getBytesFromInput(in);
			result = createActionSet(gdata, bmp);
		} catch (Exception ex) {
			ex.printStackTrace();
			result = null;
		} finally {
			try {
				if (in != null)
					in.close();
			} catch (IOException ex) {
				ex.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * Reads the stream to its end in 64-byte steps and returns the bytes collected. The caller's
	 * stream is not closed here.
	 */
	public static byte[] getBytesFromInput(InputStream in) throws IOException {
		ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
		int len = 0;
		byte[] buffer = new byte[64];
		while ((len = in.read(buffer)) != -1) {
			byteOut.write(buffer, 0, len);
		}
		byte[] rt = byteOut.toByteArray();
		byteOut.close();
		return rt;
	}

	public static ActionSet createActionSet(byte[] gdata, Bitmap[] bmp) {
		ActionSet result = null;
		try {
			// The file content is compressed; only the inflated bytes follow the binary layout
			// read below.
			byte data[] = GZIP.inflate(gdata);
			ByteArrayInputStream in = new ByteArrayInputStream(data);
			result = createActionSet(in, bmp);
		} catch (Exception ex) {
			ex.printStackTrace();
			result = null;
		}
		return result;
	}

	/**
	 * Parses big-endian fields in one fixed order. The order is: image count and rectangles,
	 * frames, foot size, then actions. The file must match this sequence exactly, because nothing
	 * marks field boundaries. It throws if the image count in the data differs from the number of
	 * bitmaps supplied.
	 */
	public static ActionSet createActionSet(InputStream in, Bitmap[] bmp)
			throws Exception {
		ActionSet actset = new ActionSet();
		DataInputStream din = new DataInputStream(in);
		int i, j, n, bRectNum;
		// The count is read as a signed byte, so the check against bmp.length only passes for
		// values 0 to 127.
		actset.imageNum = din.readByte();
		if (actset.imageNum != bmp.length)
			throw new Exception("Action Bitmap Num Error");
		actset.rectNum = new short[actset.imageNum];
		actset.imageRects = new Rectangle[actset.imageNum][];
		for (i = 0; i < actset.imageNum; i++) {
			actset.rectNum[i] = din.readShort();
			actset.imageRects[i] = new Rectangle[actset.rectNum[i]];
			for (j = 0; j < actset.rectNum[i]; j++) {
				actset.imageRects[i][j] = new Rectangle();
				actset.imageRects[i][j].x = din.readShort();
				actset.imageRects[i][j].y = din.readShort();
				actset.imageRects[i][j].width = din.readShort();
				actset.imageRects[i][j].height = din.readShort();
			}
		}

		actset.frameNum = din.readShort();
		actset.frameDatas = new FrameData[actset.frameNum];
		for (i = 0; i < actset.frameNum; i++) {
			// The mask makes the part count unsigned: a stored byte of -1 gives 255 parts, not a
			// negative size.
			bRectNum = din.readByte() & 0x000000ff;
			actset.frameDatas[i] = new FrameData((short) bRectNum);
			FrameData fd = actset.frameDatas[i];
			for (j = 0; j < fd.rectNum; j++) {
				fd.imgID[j] = din.readByte();
				fd.rectID[j] = din.readShort();
				fd.drawType[j] = din.readByte();
				fd.rectDX[j] = din.readShort();
				fd.rectDY[j] = din.readShort();
				// A negative image id marks a part with no image source; only such parts carry an
				// explicit width, height and int color.
				if (fd.imgID[j] < 0) {
					fd.rectWidth[j] = din.readShort();
					fd.rectHeight[j] = din.readShort();
					fd.color[j] = din.readInt();
				}
			}

			// A boolean flag precedes each optional rectangle list. When false, atkRect is left
			// untouched and nothing more is read for it.
			if (din.readBoolean()) {
				int length = din.readInt();
				fd.atkRect = new Rectangle[length];
				for (n = 0; n < length; n++) {
					fd.atkRect[n] = new Rectangle();
					fd.atkRect[n].x = din.readShort();
					fd.atkRect[n].y = din.readShort();
					fd.atkRect[n].width = din.readShort();
					fd.atkRect[n].height = din.readShort();
				}
			}

			if (din.readBoolean()) {
				int length = din.readInt();
				fd.bodyRect = new Rectangle[length];
				for (n = 0; n < length; n++) {

					fd.bodyRect[n] = new Rectangle();
					fd.bodyRect[n].x = din.readShort();
					fd.bodyRect[n].y = din.readShort();
					fd.bodyRect[n].width = din.readShort();
					fd.bodyRect[n].height = din.readShort();
				}
			}

			// The edge rectangle is always present for every frame and comes after both optional
			// lists.
			fd.edgeRect.x = din.readShort();
			fd.edgeRect.y = din.readShort();
			fd.edgeRect.width = din.readShort();
			fd.edgeRect.height = din.readShort();
		}

		// Foot size is stored as two unsigned bytes, range 0 to 255.
		actset.footWidth = din.readByte() & 0x000000ff;
		actset.footHeight = din.readByte() & 0x000000ff;

		actset.actionNum = din.readShort();
		actset.actionDatas = new ActionData[actset.actionNum];
		for (i = 0; i < actset.actionNum; i++) {
			actset.actionDatas[i] = new ActionData(din.readShort());
			ActionData ad = actset.actionDatas[i];
			for (j = 0; j < ad.frameNum; j++) {
				ad.frameID[j] = din.readShort();
				ad.iVx[j] = din.readShort();
				ad.iVy[j] = din.readShort();
				ad.isAttack[j] = din.readBoolean();
				ad.isBeAttack[j] = din.readBoolean();
				ad.bAttackType[j] = din.readByte();
			}
		}

		// Closing both streams here means the InputStream passed in cannot be reused by the
		// caller.
		din.close();
		in.close();
		actset.images = bmp;
		return actset;
	}

	/**
	 * 
	 * @param path
	 *            图片文件名(不用后缀)
	 * @param isPut
	 *            是否要放入缓存
	 * @param isUIRes
	 *            为 true 时放入 unClearResCache, 否则放入 clearResCache
	 */
	public static Bitmap getImageFromCache(String path, boolean isPut,
			boolean isUIRes) {
		// Lowercasing with a fixed locale makes "Hero" and "hero" share one cache entry on any
		// device language.
		String strKey = path.toLowerCase(Locale.ENGLISH);
		Bitmap result = null;
		if (unClearResCache.containsKey(strKey)) {
			System.out.println("图片 " + strKey + "：已经于 unClearResCache");
			result = ((Bitmap) unClearResCache.get(strKey));
		} else if (clearResCache.containsKey(strKey)) {
			System.out.println("图片 " + strKey + "：已经于 clearResCache");
			result = ((Bitmap) clearResCache.get(strKey));
		} else {
			try {
				// The lowercased name is also used to build the file path, so asset file names
				// must be lowercase.
				result = loadPImage(strKey);

				if (isPut) {
					if (isUIRes == true) {
						unClearResCache.put(strKey, result);
					} else {
						clearResCache.put(strKey, result);
					}
				}
			} catch (Exception ex) {
				ex.printStackTrace();
				result = null;
			}
		}
		return result;
	}

	/**
	 * Returns null if the file is missing or decoding fails.
	 */
	public static Bitmap loadPImage(String strFile) {
		Bitmap img = null;
		String path = "pic/" + strFile + ".p";
		try {

			BitmapFactory.Options opt = new BitmapFactory.Options();
			opt.inPurgeable = true;
			opt.inInputShareable = true;
			opt.inPreferredConfig = Bitmap.Config.ARGB_8888;
			opt.inSampleSize = 1;

			InputStream in = getResourceAsStream(path);

			byte[] lens = new byte[4];
			// The first four bytes are the payload length, big-endian. For example, bytes
			// 0,0,0,250 give len = 250.
			in.read(lens);
			int len = ((lens[0] & 0xff) << 24) | ((lens[1] & 0xff) << 16)
					| ((lens[2] & 0xff) << 8) | (lens[3] & 0xff);

			int offPos = 0;
			// For len = 250, the buffer is 16 + 250 + 12 = 278 bytes. The payload fills positions
			// 16 to 265 and the end bytes fill 266 to 277.
			byte[] pData = new byte[len + PNG_HEAD.length + PNG_END.length];
			System.arraycopy(PNG_HEAD, 0, pData, offPos, PNG_HEAD.length);
			offPos += PNG_HEAD.length;

			System.arraycopy(PNG_END, 0, pData, pData.length - PNG_END.length,
					PNG_END.length);

			// 数据块在文件中倒序存放, 先读末尾不足一块的部分, 再从后往前读
			int block = len / P_CHUNK_SIZE;
			int bSize = len % P_CHUNK_SIZE;
			// For len = 250: block = 2, bSize = 50. The first 50 file bytes go to position 216,
			// the next 100 to position 116, and the last 100 to position 16.
			offPos = PNG_HEAD.length + len - bSize;
			if (bSize != 0) {
				in.read(pData, offPos, bSize);
			}
			for (int i = block - 1; i >= 0; i--) {
				offPos -= P_CHUNK_SIZE;
				in.read(pData, offPos, P_CHUNK_SIZE);
			}

			img = BitmapFactory.decodeByteArray(pData, 0, pData.length, opt);
			in.close();
			System.out.println("加载 " + path + "：图片资源");
		} catch (Exception ex) {
			System.out.println("loadPImage Error :" + path);
			ex.printStackTrace();
		}
		return img;
	}
}
