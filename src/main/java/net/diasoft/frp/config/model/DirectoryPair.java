package net.diasoft.frp.config.model;

/**
 * The source and destination directory of a job, with the items it includes and excludes.
 */
public class DirectoryPair {

	private String path1;
	private String path2;
	private String itemsToInclude;
	private String itemsToExclude;

	public DirectoryPair(String path1, String path2, String itemsToInclude, String itemsToExclude) {
		this.path1 = path1;
		this.path2 = path2;
		this.itemsToInclude = itemsToInclude;
		this.itemsToExclude = itemsToExclude;
	}

	public String getPath1() {
		return path1;
	}

	public String getPath2() {
		return path2;
	}

	public String getItemsToInclude() {
		return itemsToInclude;
	}

	public String getItemsToExclude() {
		return itemsToExclude;
	}
}
