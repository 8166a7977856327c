package lanbetra.toolbox.full.clean.pic;

/**
 * 图片指纹缓存
 */
public class PicSimilarFingerCache {
	/** 图片指纹编号 */
	public long id = -1;
	/** 文件路径 */
	public String fileName;
	/** 最后修改时间 */
	public long lastModified;
	/** 算法1(均值) 指纹 */
	public String colorAlgoFinger;
	/** 算法2 指纹 */
	public String aveAlgoFinger;
	/** 是否相似的图片 */
	public int similarFlag;
	/** 图片清晰度 */
	public double definition;

	/**
	 * 图片指纹数据对象
	 * @param fileName 图片文件路径
	 * @param colorAlgoFinger 算法1 指纹
	 * @param aveAlgoFinger 算法2 指纹
	 * @param lastModified 最后修改时间
	 * @param id 编号
	 * @param similarFlag 是否相似图片
	 */
	public PicSimilarFingerCache(String fileName, String colorAlgoFinger,
			String aveAlgoFinger, double definition, long id, long lastModified, int similarFlag) {
		// Positional: definition comes before id, and lastModified before similarFlag.
		this.id = id;
		this.colorAlgoFinger = colorAlgoFinger;
		this.aveAlgoFinger = aveAlgoFinger;
		this.lastModified = lastModified;
		this.similarFlag = similarFlag;
		this.fileName = fileName;
		this.definition = definition;
	}

	@Override
	public String toString() {
		// fileName, similarFlag and definition are left out of this text.
		return "PicSimilarFingerCache [id=" + id + ", lastModified="
				+ lastModified + ", colorAlgoFinger=" + colorAlgoFinger
				+ ", aveAlgoFinger=" + aveAlgoFinger + "]";
	}

	/**
	 * @param colorAlgoFinger 算法1 指纹
	 * @param aveAlgoFinger 算法2 指纹
	 * @param definition 图片清晰度
	 */
	public PicSimilarFingerCache(String colorAlgoFinger, String aveAlgoFinger, double definition) {
		// Short form for a fresh fingerprint: id stays -1, fileName null, lastModified and
		// similarFlag 0.
		super();
		this.colorAlgoFinger = colorAlgoFinger;
		this.aveAlgoFinger = aveAlgoFinger;
		this.definition = definition;
	}
	
	
}
