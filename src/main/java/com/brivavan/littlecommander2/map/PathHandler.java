/*
 * Finds which routes of two map pieces meet at their end cells, builds joined routes from those
 * matches, and assigns each route a pair of piece-route ids. Each route is a flat int array of x,y
 * cell pairs. getPathMatch produces the MatchBean list, and SplitMapPath turns that list into
 * joined arrays in the same order. getMatchPath relies on that shared index order to find a joined
 * route by its two ids. calePathHandler and delectSickPath work on their own inputs.
 */
package com.brivavan.littlecommander2.map;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.IntArray;
import com.brivavan.engine.util.Tool;
import com.brivavan.littlecommander2.LSDefenseMapManager;

import java.util.Vector;

public class PathHandler {
	/**
	 * 上下拼接
	 */
	public static final byte SPLIT_Y = 0;
	/**
	 * 左右拼接
	 */
	public static final byte SPLIT_C = 1;
	/**
	 * 不拼接
	 */
	public static final byte SPLIT_NULL = 2;

	/**
	 * 检测两个地图是否包含可拼接路线
	 * 
	 * @param mathArray1
	 *            地图 A 的路线数据
	 * @param mathArray2
	 *            地图 B 的路线数据
	 * @param shapeType
	 *            拼接方式
	 * @return 相匹配可以拼接的路线数据, 没有则为 null
	 */
	public static Vector<MatchBean> getPathMatch(int[][] mathArray1, int[][] mathArray2, int shapeType, int tileXSum, int tileYSum) {
		Vector<MatchBean> pathVector = null;
		int path1Count = mathArray1.length;
		int path2Count = mathArray2.length;

		pathVector = new Vector<MatchBean>();

		// Every route of A is compared with every route of B, so one route can appear in several
		// matches.
		for (int i = 0; i < path1Count; i++) {
			int point1Count = mathArray1[i].length;
			// The last two entries of a route are taken as its end cell.
			int end1Cellx = mathArray1[i][point1Count - 2];
			int end1Celly = mathArray1[i][point1Count - 1];
			for (int j = 0; j < path2Count; j++) {
				int point2Count = mathArray2[j].length;
				int end2Cellx = mathArray2[j][point2Count - 2];
				int end2Celly = mathArray2[j][point2Count - 1];

				/**
				 * 分 拼接方式, 1 左右拼接， 0 上下拼接
				 */
				if (shapeType == SPLIT_Y) {
					// 上下拼接
					if (end1Cellx == end2Cellx && end1Celly == end2Celly) {
						MatchBean path = new MatchBean(i, j);
						pathVector.add(path);
					}
				} else if (shapeType == SPLIT_C) {
					// 左右拼接
					if (end1Cellx == end2Cellx && end1Celly == tileYSum - end2Celly - 1) {
						// Reached when the x values are equal and B's y is mirrored across the map
						// height; with tileYSum 10, an end2Celly of 3 matches an end1Celly of 6.
						MatchBean path = new MatchBean(i, j);
						pathVector.add(path);
					}
				}
			}
		}

		// With no matches the method returns null, so callers must check before passing the result
		// to SplitMapPath or calePathHandler.
		if (pathVector.size() <= 0) {
			Gdx.app.debug("\ufffd?测是否包含可拼接路线", "----  线路不对\ufffd?.");
			pathVector = null;
		} else {
			IntArray path1Array = new IntArray();
			IntArray path2Array = new IntArray();
			for (int i = 0, size = pathVector.size(); i < size; i++) {
				path1Array.add(pathVector.get(i).curPathID);
				path2Array.add(pathVector.get(i).mathPathID);
			}
			// The coverage checks only print an error for a route of A or B that is in no match;
			// the returned list is not changed.
			for (int i = 0; i < path1Count; i++) {
				boolean isHave = false;
				for (int j = 0; j < path1Array.size; j++) {
					if (path1Array.get(j) == i) {
						isHave = true;
						break;
					}
				}
				if (!isHave) {
					System.err.println("拼接路线错误\ufffd? 有不可拼接的路线\ufffd?");
				}
			}
			for (int i = 0; i < path2Count; i++) {
				boolean isHave = false;
				for (int j = 0; j < path2Array.size; j++) {
					if (path2Array.get(j) == i) {
						isHave = true;
						break;
					}
				}
				if (!isHave) {
					System.err.println("拼接路线错误\ufffd? 有不可拼接的路线\ufffd?");
				}
			}
		}
		return pathVector;
	}

	/**
	 * 拼接地图的路线
	 * 
	 * @param pathVector
	 *            根据条件匹配所得到的数据
	 * @param heb1PathLine
	 *            地图路线 A 数据
	 * @param heb2PathLine
	 *            地图路线 B 数据
	 * @param shapeType
	 *            拼接方式
	 * @return 拼接为一条完整的路线数据
	 */
	public static int[][] SplitMapPath(Vector<MatchBean> pathVector, int[][] heb1PathLine, int[][] heb2PathLine, int shapeType, int tileXSum, int tileYSum) {
		// Row i of the result belongs to pathVector element i, and getMatchPath depends on this
		// order.
		int pathMatchCount = pathVector.size();
		int[][] pathArray = new int[pathMatchCount][];
		for (int i = 0; i < pathMatchCount; i++) {

			int[] heb1Path = heb1PathLine[pathVector.get(i).curPathID];
			int[] heb2Path = heb2PathLine[pathVector.get(i).mathPathID];

			int heb1PathCount = heb1Path.length;
			int heb2PathCount = heb2Path.length;

			pathArray[i] = new int[heb1PathCount + heb2PathCount];

			int j = 0;
			for (int p = 0; p < heb1PathCount; p++) {
				pathArray[i][p] = heb1Path[p];
			}

			// 路线 B 倒序接在路线 A 之后
			for (j = 0; j < heb2PathCount / 2; j++) {
				// B's cell pairs are read from last to first: with a B of length 4, j = 0 reads
				// indexes 2 and 3, and j = 1 reads 0 and 1. For a shapeType other than SPLIT_C or
				// SPLIT_Y, the B half stays zero.
				if (shapeType == SPLIT_C) {
					/**
					 * 左右拼接路线
					 */
					pathArray[i][j * 2 + heb1PathCount] = tileXSum - heb2Path[heb2PathCount - j * 2 - 2] - 1;
					// For SPLIT_C both coordinates are mirrored; with tileXSum 20, an x of 3
					// becomes 16.
					pathArray[i][j * 2 + 1 + heb1PathCount] = tileYSum - heb2Path[heb2PathCount - j * 2 - 1] - 1;

				} else if (shapeType == SPLIT_Y) {
					/**
					 * 上下拼接路线
					 */
					pathArray[i][j * 2 + heb1PathCount] = tileXSum - heb2Path[heb2PathCount - j * 2 - 2] - 1;
					// For SPLIT_Y only x is mirrored and y is copied as is.
					pathArray[i][j * 2 + 1 + heb1PathCount] = heb2Path[heb2PathCount - j * 2 - 1];

				}

			}

		}
		return pathArray;
	}

	/**
	 * 根据拼接路线， 计算两条相匹配的线路的条数
	 * 
	 * @param pathVector
	 *            相匹配的路线数据
	 * @return 每条线路选用的左右路线编号
	 */
	public static int[][] calePathHandler(int anthor, int[][] mapData, Vector<MatchBean> pathVector) {
		int[][] pathData = null;

		int leftPathCount = 0;
		int rightPathCount = 0;

		int vectCount = pathVector.size();

		for (int i = 0; i < vectCount; i++) {
			// The counts are the highest ids plus one; for the matches (0,0), (0,1) and (1,2) they
			// come to 2 left and 3 right.
			leftPathCount = Math.max(leftPathCount, pathVector.get(i).curPathID);
			rightPathCount = Math.max(rightPathCount, pathVector.get(i).mathPathID);
		}

		leftPathCount++;
		rightPathCount++;

		boolean isLeftPathMax = false;
		int endPathCount = 0;
		// Matches are grouped by the id of the side with more routes, and ties group by the left
		// id. In the example above they are grouped by the right id, which gives 3 groups.
		if (rightPathCount > leftPathCount) {
			isLeftPathMax = false;
			endPathCount = rightPathCount;
		} else {
			isLeftPathMax = true;
			endPathCount = leftPathCount;
		}
		System.out.println("线路条数\ufffd?===== " + endPathCount);
		@SuppressWarnings("unchecked")
		Vector<MatchBean>[] endPathVector = new Vector[endPathCount];

		for (int i = 0; i < endPathCount; i++) {
			endPathVector[i] = new Vector<MatchBean>();
		}

		for (int i = 0; i < vectCount; i++) {
			MatchBean pathM = pathVector.get(i);

			if (isLeftPathMax) {
				endPathVector[pathM.curPathID].add(pathM);
			} else {
				endPathVector[pathM.mathPathID].add(pathM);
			}
		}

		IntArray leftPath = new IntArray();
		for (int i = 0; i < leftPathCount; i++) {
			leftPath.add(i);
		}

		IntArray rightPath = new IntArray();
		for (int i = 0; i < rightPathCount; i++) {
			rightPath.add(i);
		}

		pathData = new int[endPathVector.length][2];

		int allPathCount = endPathVector.length;

		IntArray rand1 = new IntArray();
		for (int i = 0; i < allPathCount; i++) {
			rand1.add(i);
		}

		// Groups are visited in random order, and each pick removes the group from rand1, so each
		// group is handled once. Earlier groups get first claim on ids that no group has used yet.
		for (int i = 0; i < allPathCount; i++) {
			int index = Tool.getRandom(rand1.size);
			int randIndex = rand1.get(index);

			rand1.removeIndex(index);

			int curPathCount = endPathVector[randIndex].size();

			boolean isFindNoUseLeftPath = false;
			boolean isFindNoUseRightPath = false;

			int leftPathIndex = -1;
			int rightPathIndex = -1;

			IntArray rand2 = new IntArray();
			for (int p = 0; p < curPathCount; p++) {
				rand2.add(p);
			}

			for (int j = 0; j < curPathCount; j++) {
				int index2 = Tool.getRandom(rand2.size);
				int randIndex2 = rand2.get(index2);

				rand2.removeIndex(index2);

				MatchBean path = endPathVector[randIndex].get(randIndex2);

				// Once an unused id is found for a side, it stays fixed while the other side keeps
				// searching. As a result, the left and right ids can come from different matches.
				if (!isFindNoUseLeftPath) {
					leftPathIndex = path.curPathID;
				}
				if (!isFindNoUseRightPath) {
					rightPathIndex = path.mathPathID;
				}

				if (leftPath.contains(leftPathIndex) && !isFindNoUseLeftPath) {
					leftPath.removeValue(leftPathIndex);
					isFindNoUseLeftPath = true;
				}
				if (rightPath.contains(rightPathIndex) && !isFindNoUseRightPath) {
					rightPath.removeValue(rightPathIndex);
					isFindNoUseRightPath = true;
				}
				if (isFindNoUseLeftPath && isFindNoUseRightPath) {
					break;
				}
			}
			// If every candidate id of a side is already taken, one of this group's matches is
			// picked at random and its id is reused.
			if (!isFindNoUseLeftPath) {
				leftPathIndex = endPathVector[randIndex].get(Tool.getRandom(endPathVector[randIndex].size())).curPathID;
			}
			if (!isFindNoUseRightPath) {
				rightPathIndex = endPathVector[randIndex].get(Tool.getRandom(endPathVector[randIndex].size())).mathPathID;
			}
			// Rows are indexed by group number, not by visiting order.
			pathData[randIndex][0] = leftPathIndex;
			pathData[randIndex][1] = rightPathIndex;
		}

		return pathData;
	}

	/**
	 * 获取拼接后的路线数据
	 * 
	 * @param pathData
	 *            拼接后的路线数据
	 * @param mPathValue
	 *            相匹配的路线数据
	 * @param i
	 *            左路线编号
	 * @param j
	 *            右路线编号
	 * @return 对应的路线数据, 没有则为 null
	 */
	public static int[] getMatchPath(int[][] pathData, Vector<MatchBean> mPathValue, int i, int j) {
		int[] result = null;
		// Returns the row at the index of the first match with both ids, so pathData must follow
		// mPathValue's order. It returns null if no match has both ids.
		for (int z = 0; z < mPathValue.size(); z++) {
			MatchBean tempPathMatch = mPathValue.get(z);
			if (tempPathMatch.curPathID == i && tempPathMatch.mathPathID == j) {
				result = pathData[z];
				break;
			}
		}
		return result;
	}

	/**
	 * 剔除 病态的 路线
	 * @param pathTurnCell
	 * @param ground
	 * @param gType
	 * @return
	 */
	public static int[][] delectSickPath(int[][] pathTurnCell, byte ground, int gType) {
		// The counting below uses the cells that Paths.getStepPathsCell gives for each route.
		int[][] sourcePath = Paths.getStepPathsCell(pathTurnCell);
		
		/**
		 * gType 非 0 时 进行 病态路线的剔除
		 */
		if (gType != 0) {
			int[][] returnData = null;

			// A cell counts as left when its x is below half the map width; with tileXSum 20, an x
			// of 9 is left and 10 is right.
			int halfRow = LSDefenseMapManager.instance.map.tileXSum / 2;
			IntArray leftSickPath = new IntArray();
			IntArray rightSickPath = new IntArray();

			for (int i = 0; i < sourcePath.length; i++) {
				int leftCell = 0;
				int rightCell = 0;
				int rowW = sourcePath[i].length;
				
				for (int j = 0; j < rowW / 2; j++) {
					float cellx = sourcePath[i][j * 2];

					if (cellx < halfRow) {
						leftCell++;
					} else {
						rightCell++;
					}
				}

				// A route with at least 7 cells on one half is listed for that half, and a route
				// can be listed for both halves.
				if (leftCell >= 7) {
					leftSickPath.add(i);
				}
				if (rightCell >= 7) {
					rightSickPath.add(i);
				}
			}

			// ground 16 keeps the routes listed for the right half and ground 1 keeps those for
			// the left. Any other ground leaves returnData null, so null is returned.
			if (ground == 16) {
				int line = rightSickPath.size;
				
				returnData = new int[line][];

				for (int i = 0; i < line; i++) {
					int index = rightSickPath.get(i);
					// Rows are copied from pathTurnCell, not from the stepped cells, using indexes
					// found in sourcePath; both arrays must list routes in the same order.
					int row = pathTurnCell[index].length;
					
					returnData[i] = new int[row];

					for (int j = 0; j < row; j++) {
						returnData[i][j] = pathTurnCell[index][j];
					}
				}
			} else if (ground == 1) {
				int line = leftSickPath.size;
				
				returnData = new int[line][];

				for (int i = 0; i < line; i++) {
					int index = leftSickPath.get(i);
					int row = pathTurnCell[index].length;
					
					returnData[i] = new int[row];

					for (int j = 0; j < row; j++) {
						returnData[i][j] = pathTurnCell[index][j];
					}
				}
			}

			// Only when gType is nonzero is the stepped result replaced by the filtered turn-cell
			// copies.
			sourcePath = returnData;
		}

		return sourcePath;
	}

}
