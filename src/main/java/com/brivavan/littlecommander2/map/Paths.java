/*
 * Turns waypoint paths, each a flat int array of alternating x,y cell coordinates, into dense
 * point lists for moving along the map. getStepPathsCell fills in every path cell by cell and
 * keeps cell units. getExactPaths and getExactPaths2 take the one path chosen by entrance and can
 * stretch its ends by two cells. They then convert it to pixel cell centres spaced half a tile
 * apart and replace each right-angle corner with points on a quarter arc of radius half a tile:
 * five points in getExactPaths, one in getExactPaths2. Input arrays are deep-copied first, so the
 * caller's arrays are left unchanged.
 */
package com.brivavan.littlecommander2.map;

import com.brivavan.engine.map.perspective.PMap;

import java.lang.reflect.Array;
import java.util.ArrayList;

public class Paths {

	/**
	 * Shared static reference; setPath stores the given array itself rather than a copy, so later
	 * changes to that array are seen here.
	 */
	public static int[][] allPaths;
	

	public static void setPath(int[][] allPath){
		allPaths = allPath;
	}
	
	/**
	 * Walks each segment between consecutive waypoints one cell at a time, x first and then y, so
	 * a diagonal pair becomes an L. Example: waypoints (0,0),(2,0),(2,2) give 0,0,1,0,2,0,2,1,2,2.
	 * Each path needs at least one waypoint, because an empty array fails when its last pair is
	 * read.
	 */
	public static int[][] getStepPathsCell(int[][] paths) {
		int[][] path = new int[paths.length][];
		for (int j = 0; j < paths.length; j++) {
			int[] temp = paths[j];
			path[j] = new int[temp.length];
			System.arraycopy(temp, 0, path[j], 0, path[j].length);
		}
		int[][] toRet = new int[path.length][];
		for (int index = 0; index < path.length; index++) {
			ArrayList<Integer> temp = new ArrayList<Integer>();
			int[] original = path[index];
			float step = 1;
			int i = 0;
			// (length - 1) / 2 is the number of segments: three waypoints (length 6) give 2, and a
			// single waypoint gives 0, so only the final append runs.
			for (i = 0; i < (original.length - 1) / 2; i++) {
				int x0 = original[i * 2];
				int y0 = original[i * 2 + 1];
				int x1 = original[i * 2 + 2];
				int y1 = original[i * 2 + 3];

				// Each segment writes its start point and leaves its end to the next segment or to
				// the append after the loop, so shared waypoints appear once.
				temp.add(x0);
				temp.add(y0);
				while (x1 != x0) {
					// step is a float, but += on an int casts the sum back, so x0 moves by exactly
					// one cell.
					x0 += (x1 > x0 ? step : -step);
					// On reaching the end point, continue skips the write and the loop condition
					// then ends the walk.
					if (x1 == x0)
						continue;
					temp.add(x0);
					temp.add(y0);
				}
				while (y1 != y0) {
					y0 += (y1 > y0 ? step : -step);
					if (y1 == y0)
						continue;
					temp.add(x0);
					temp.add(y0);
				}
			}
			// The loop never writes the last waypoint, so it is appended here.
			int x1 = original[original.length - 2];
			int y1 = original[original.length - 1];

			temp.add(x1);
			temp.add(y1);
			int[] tPaths = new int[temp.size()];
			for (i = 0; i < tPaths.length; i++) {
				tPaths[i] = temp.get(i);
			}
			toRet[index] = tPaths;
		}
		return toRet;
	}
	
	/**
	 * Paired entries of each Add array satisfy x*x + y*y ≈ 1, with X rising while Y falls, and the
	 * Sub arrays hold the same values in reverse. Scaled by half a tile around a base point, the
	 * five entries trace a quarter arc from one leg of a turn to the other.
	 */
	public static final float turnValueAddX[]={0.258819045f,0.5f, 0.707106781f, 0.866025404f, 0.965925826f };
	public static final float turnValueAddY[]={ 0.965925826f, 0.866025404f, 0.707106781f, 0.5f, 0.258819045f  };
	
	public static final float turnValueSubX[]={ 0.965925826f, 0.866025404f, 0.707106781f, 0.5f, 0.258819045f  };
	public static final float turnValueSubY[]={0.258819045f,0.5f, 0.707106781f, 0.866025404f, 0.965925826f };

	/**
	 * entrance picks which path is expanded, and extendLine stretches the ends of every path
	 * before that. The result holds one [x, y] pixel point per row.
	 */
	public static float[][] getExactPaths(int[][] sPaths,int entrance,boolean extendLine){// cell
		int[][] line = new int[sPaths.length][];
		for (int j = 0; j < sPaths.length; j++) {
			int[] temp = sPaths[j];
			line[j] = new int[temp.length];
			System.arraycopy(temp, 0, line[j], 0, line[j].length);
		}
		// For each path, a horizontal or vertical first segment has its start moved two cells
		// further back, and a horizontal or vertical last segment has its end moved two cells
		// further forward. A diagonal end segment is left as is. Each path needs at least two
		// waypoints here.
		if(extendLine){
			for(int i=0;i<line.length;i++){
				if(line[i][0]==line[i][2]){
					if(line[i][1]<line[i][3]){
						line[i][1]-=2;
					}else{
						line[i][1]+=2;
					}
				}else if(line[i][1]==line[i][3]){
					if(line[i][0]<line[i][2]){
						line[i][0]-=2;
					}else{
						line[i][0]+=2;
					}
				}
				
				int len = (line[i].length);
				
				if(line[i][len-4]==line[i][len-2]){
					if(line[i][len-3]<line[i][len-1]){
						line[i][len-1]+=2;
					}else{
						line[i][len-1]-=2;
					}
				}else if(line[i][len-3]==line[i][len-1]){
					if(line[i][len-4]<line[i][len-2]){
						line[i][len-2]+=2;
					}else{
						line[i][len-2]-=2;
					}
				}
			}
		}
		

		ArrayList<int[]> temp = new ArrayList<int[]>();
		// Only the chosen path is expanded, even though every path was copied and possibly
		// extended.
		int[] original = line[entrance];
		// Half a tile, from integer division; points are generated every half tile along each
		// segment.
		float step = PMap.tileWH/2;

		for (int i = 0; i < (original.length - 1) / 2; i++) {
			// Maps a cell to its pixel centre: if tileWH were 32, cell 2 would give 16 + 64 = 80.
			int x0 = PMap.tileWH/2 + PMap.tileWH * original[i * 2];
			int y0 = PMap.tileWH/2 + PMap.tileWH * original[i * 2 + 1];
			int x1 = PMap.tileWH/2 + PMap.tileWH * original[i * 2 + 2];
			int y1 = PMap.tileWH/2 + PMap.tileWH * original[i * 2 + 3];

			temp.add(new int[] { x0, y0 });

			while (x1 != x0) {
				x0 += (x1 > x0 ? step : -step);
				if (x1 == x0)
					continue;
				temp.add(new int[] { x0, y0 });
			}
			while (y1 != y0) {
				y0 += (y1 > y0 ? step : -step);
				if (y1 == y0)
					continue;
				temp.add(new int[] { x0, y0 });
			}
		}
		// The loop never writes the final waypoint. It is appended twice, as the pass below skips
		// the second-to-last point and writes the last.
		int x1 = PMap.tileWH/2 + PMap.tileWH * original[original.length - 2];
		int y1 = PMap.tileWH/2 + PMap.tileWH * original[original.length - 1];

		temp.add(new int[] { x1, y1 });

		temp.add(new int[] { x1, y1 });
		int[][] paths = new int[temp.size()][2];
		temp.toArray(paths);
		
		// A corner sits at i+1 when points i and i+2 differ in both x and y, meaning the two legs
		// meet at a right angle.
		int turnSum = 0;
		for (int i = 0; i < paths.length - 2; i++) {
			if (!(paths[i][0] == paths[i + 2][0] || paths[i][1] == paths[i + 2][1])){
				turnSum++;
			}
		}
		// Each corner writes point i plus five arc points and skips i+1, a net gain of four rows,
		// so five extra rows per corner is enough; the unused tail is trimmed at the end.
		float paths2[][]=new float[paths.length + 5 * turnSum][2];
		
		turnSum = 0;
		int index = 0;
		// Straight points are copied as they are. At a corner, point i is copied, the corner point
		// i+1 is replaced by arc points, and i+2 is handled on the next pass.
		for (int i = 0; i < paths.length - 2; i++) {
			if (!(paths[i][0] == paths[i + 2][0] || paths[i][1] == paths[i + 2][1])){
				turnSum++;
				paths2[index][0]=paths[i][0];
				paths2[index][1]=paths[i][1];
				index++;
				
				// In every branch the base is the fourth corner of the square formed by points i,
				// i+1 and i+2, the one opposite the turn. xx and yy set the signs, and the choice
				// of Add or Sub arrays sets the order, so the arc runs from near point i to near
				// point i+2.
				float xx=1,yy=1;
				float [] array_x=turnValueAddX;
				float [] array_y=turnValueAddY;
				float baseX = paths[i][0];
				float baseY = paths[i][1];
				if(paths[i + 2][0] > paths[i][0]){
					if(paths[i + 2][1] > paths[i][1]){
						if(paths[i + 1][1] == paths[i][1]){
							//right
							xx=1;
							yy=-1;
							array_x=turnValueAddX;
							array_y=turnValueAddY;
							baseX = paths[i][0];
							baseY = paths[i + 2][1];
						}else{
							//bottom
							xx=-1;
							yy=1;
							array_x=turnValueSubX;
							array_y=turnValueSubY;
							baseX = paths[i + 2][0];
							baseY = paths[i][1];
						}
					}else if(paths[i + 2][1] < paths[i][1]){
						if(paths[i + 1][1] == paths[i][1]){
							//right
							xx=1;
							yy=1;
							array_x=turnValueAddX;
							array_y=turnValueAddY;
							baseX = paths[i][0];
							baseY = paths[i + 2][1];
						}else{
							//top
							xx=-1;
							yy=-1;
							array_x=turnValueSubX;
							array_y=turnValueSubY;
							baseX = paths[i + 2][0];
							baseY = paths[i][1];
						}
					}
				}else if(paths[i + 2][0] < paths[i][0]){
					if(paths[i + 2][1] > paths[i][1]){
						if(paths[i + 1][1] == paths[i][1]){
							//left
							xx=-1;
							yy=-1;
							array_x=turnValueAddX;
							array_y=turnValueAddY;
							baseX = paths[i][0];
							baseY = paths[i + 2][1];
						}else{
							//bottom
							xx=1;
							yy=1;
							array_x=turnValueSubX;
							array_y=turnValueSubY;
							baseX = paths[i + 2][0];
							baseY = paths[i][1];
						}
					}else if(paths[i + 2][1] < paths[i][1]){
						if(paths[i + 1][1] == paths[i][1]){
							//left
							xx=-1;
							yy=1;
							array_x=turnValueAddX;
							array_y=turnValueAddY;
							baseX = paths[i][0];
							baseY = paths[i + 2][1];
						}else{
							//top
							xx=1;
							yy=-1;
							array_x=turnValueSubX;
							array_y=turnValueSubY;
							baseX = paths[i + 2][0];
							baseY = paths[i][1];
						}
					}
				}
				
				
				// Example with tileWH 32: points (16,16), (32,16), (32,32) take the first branch
				// with base (16,32), and j=2 gives (16+0.707*16, 32-0.707*16) ≈ (27.3, 20.7). Here
				// tileWH/2 is evaluated after a float multiply, so it is not truncated.
				for (int j = 0; j < array_x.length; j++) {
					paths2[index][0] = (array_x[j]*xx*PMap.tileWH/2+baseX);
					paths2[index][1] = (array_y[j]*yy*PMap.tileWH/2+baseY);
					index++;
				}
				// Skips the corner point, which the arc has replaced.
				i++;
			}else{
				paths2[index][0]=paths[i][0];
				paths2[index][1]=paths[i][1];
				index++;
			}
		}
		// Writes the final waypoint, which the loop leaves unwritten.
		paths2[index][0] = paths[paths.length-1][0];
		paths2[index][1] = paths[paths.length-1][1];
		index++;
		// Trims paths2 to the rows actually written.
		float[][] paths3 = new float[index][2];
		System.arraycopy(paths2, 0, paths3, 0, paths3.length);
		
		return paths3;
	}
	
	/**
	 * Follows the same steps as getExactPaths, except that the ends of every path are always
	 * stretched by two cells and each corner gets only one arc point.
	 */
	public static float[][] getExactPaths2(int[][] sPaths,int entrance){// cell
		int[][] line = new int[sPaths.length][];
		for (int j = 0; j < sPaths.length; j++) {
			int[] temp = sPaths[j];
			line[j] = new int[temp.length];
			System.arraycopy(temp, 0, line[j], 0, line[j].length);
		}
			for(int i=0;i<line.length;i++){
				if(line[i][0]==line[i][2]){
					if(line[i][1]<line[i][3]){
						line[i][1]-=2;
					}else{
						line[i][1]+=2;
					}
				}else if(line[i][1]==line[i][3]){
					if(line[i][0]<line[i][2]){
						line[i][0]-=2;
					}else{
						line[i][0]+=2;
					}
				}
				
				int len = (line[i].length);
				
				if(line[i][len-4]==line[i][len-2]){
					if(line[i][len-3]<line[i][len-1]){
						line[i][len-1]+=2;
					}else{
						line[i][len-1]-=2;
					}
				}else if(line[i][len-3]==line[i][len-1]){
					if(line[i][len-4]<line[i][len-2]){
						line[i][len-2]+=2;
					}else{
						line[i][len-2]-=2;
					}
				}
			}
		

		ArrayList<int[]> temp = new ArrayList<int[]>();
		int[] original = line[entrance];
		float step = PMap.tileWH/2;

		for (int i = 0; i < (original.length - 1) / 2; i++) {
			int x0 = PMap.tileWH/2 + PMap.tileWH * original[i * 2];
			int y0 = PMap.tileWH/2 + PMap.tileWH * original[i * 2 + 1];
			int x1 = PMap.tileWH/2 + PMap.tileWH * original[i * 2 + 2];
			int y1 = PMap.tileWH/2 + PMap.tileWH * original[i * 2 + 3];

			temp.add(new int[] { x0, y0 });

			while (x1 != x0) {
				x0 += (x1 > x0 ? step : -step);
				if (x1 == x0)
					continue;
				temp.add(new int[] { x0, y0 });
			}
			while (y1 != y0) {
				y0 += (y1 > y0 ? step : -step);
				if (y1 == y0)
					continue;
				temp.add(new int[] { x0, y0 });
			}
		}
		int x1 = PMap.tileWH/2 + PMap.tileWH * original[original.length - 2];
		int y1 = PMap.tileWH/2 + PMap.tileWH * original[original.length - 1];

		temp.add(new int[] { x1, y1 });

		temp.add(new int[] { x1, y1 });
		int[][] paths = new int[temp.size()][2];
		temp.toArray(paths);
		
		int turnSum = 0;
		for (int i = 0; i < paths.length - 2; i++) {
			if (!(paths[i][0] == paths[i + 2][0] || paths[i][1] == paths[i + 2][1])){
				turnSum++;
			}
		}
		// Each corner writes two rows for the two points it consumes, so the one extra row per
		// corner is spare room.
		float paths2[][]=new float[paths.length + 1 * turnSum][2];
		
		turnSum = 0;
		int index = 0;
		for (int i = 0; i < paths.length - 2; i++) {
			if (!(paths[i][0] == paths[i + 2][0] || paths[i][1] == paths[i + 2][1])){
				turnSum++;
				paths2[index][0]=paths[i][0];
				paths2[index][1]=paths[i][1];
				index++;
				
				float xx=1,yy=1;
				float [] array_x=turnValueAddX;
				float [] array_y=turnValueAddY;
				float baseX = paths[i][0];
				float baseY = paths[i][1];
				if(paths[i + 2][0] > paths[i][0]){
					if(paths[i + 2][1] > paths[i][1]){
						if(paths[i + 1][1] == paths[i][1]){
							//right
							xx=1;
							yy=-1;
							array_x=turnValueAddX;
							array_y=turnValueAddY;
							baseX = paths[i][0];
							baseY = paths[i + 2][1];
						}else{
							//bottom
							xx=-1;
							yy=1;
							array_x=turnValueSubX;
							array_y=turnValueSubY;
							baseX = paths[i + 2][0];
							baseY = paths[i][1];
						}
					}else if(paths[i + 2][1] < paths[i][1]){
						if(paths[i + 1][1] == paths[i][1]){
							//right
							xx=1;
							yy=1;
							array_x=turnValueAddX;
							array_y=turnValueAddY;
							baseX = paths[i][0];
							baseY = paths[i + 2][1];
						}else{
							//top
							xx=-1;
							yy=-1;
							array_x=turnValueSubX;
							array_y=turnValueSubY;
							baseX = paths[i + 2][0];
							baseY = paths[i][1];
						}
					}
				}else if(paths[i + 2][0] < paths[i][0]){
					if(paths[i + 2][1] > paths[i][1]){
						if(paths[i + 1][1] == paths[i][1]){
							//left
							xx=-1;
							yy=-1;
							array_x=turnValueAddX;
							array_y=turnValueAddY;
							baseX = paths[i][0];
							baseY = paths[i + 2][1];
						}else{
							//bottom
							xx=1;
							yy=1;
							array_x=turnValueSubX;
							array_y=turnValueSubY;
							baseX = paths[i + 2][0];
							baseY = paths[i][1];
						}
					}else if(paths[i + 2][1] < paths[i][1]){
						if(paths[i + 1][1] == paths[i][1]){
							//left
							xx=-1;
							yy=1;
							array_x=turnValueAddX;
							array_y=turnValueAddY;
							baseX = paths[i][0];
							baseY = paths[i + 2][1];
						}else{
							//top
							xx=1;
							yy=-1;
							array_x=turnValueSubX;
							array_y=turnValueSubY;
							baseX = paths[i + 2][0];
							baseY = paths[i][1];
						}
					}
				}
				// only the middle (45 degree) point of the turn
				int j=2;
				
					paths2[index][0] = (array_x[j]*xx*PMap.tileWH/2+baseX);
					paths2[index][1] = (array_y[j]*yy*PMap.tileWH/2+baseY);
					index++;
				i++;
			}else{
				paths2[index][0]=paths[i][0];
				paths2[index][1]=paths[i][1];
				index++;
			}
		}
		paths2[index][0] = paths[paths.length-1][0];
		paths2[index][1] = paths[paths.length-1][1];
		index++;
		float[][] paths3 = new float[index][2];
		System.arraycopy(paths2, 0, paths3, 0, paths3.length);
		return paths3;
	}
}
