/*
 * Static helpers for double arrays: one sets every cell of a 2D array to one value, and two copy
 * values element by element into an existing target after a size check. The main method shows
 * filling, then copying.
 */
package fenbedex.util;

import java.util.Arrays;

public class ArrayUtil {
	public static void fill2DimArray(double [][] sourceArray, double number)
	{
		for (int i = 0;i < sourceArray.length;i++)
		{
			Arrays.fill(sourceArray[i], number);
		}
	}
	
	/**
	 * Only the row counts and the lengths of row 0 are compared, so every row of both arrays is
	 * assumed to be as long as row 0.
	 */
	public static void copyValues(double[][] sourceArray, double[][] targetArray) throws Exception
	{
		if (sourceArray.length != targetArray.length || sourceArray[0].length != targetArray[0].length)
		{
			throw new Exception("sourceArray and targetArray do not have the same dimenssion");
		}
		
		for (int i = 0;i < sourceArray.length;i++)
		{
			for (int j = 0;j < sourceArray[0].length;j++)
			{
				targetArray[i][j] = sourceArray[i][j];
			}
		}
	}
	
	public static void copyValues(double[] sourceArray, double[] targetArray) throws Exception
	{
		if (sourceArray.length != targetArray.length)
		{
			throw new Exception("sourceArray and targetArray do not have the same dimenssion");
		}
		
		for (int i = 0;i < sourceArray.length;i++)
		{
			targetArray[i] = sourceArray[i];
		}
	}
	public static void main(String[] args)
	{
		double[][] source = new double[10][2];
		for (int i = 0;i < 10;i++)
		{
			for (int j = 0;j < 2;j++)
			{
				source[i][j] = i;
			}
		}
		
		// This overwrites the row-index values written just above, so target[0] prints as [0.2,
		// 0.2].
		fill2DimArray(source,0.2);
		double [][] target = new double [10][2];
		try {
			ArrayUtil.copyValues(source, target);
			System.out.println(Arrays.toString(target[0]));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
