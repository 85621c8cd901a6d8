/*
 * Parses delimited text into double arrays and square matrices, and formats doubles, arrays and
 * matrices in the default locale. Single values and matrix cells switch between fixed and
 * scientific notation at 10 to the power of fp and 10 to the power of minus fp. The matrix
 * formatter measures every column before writing, so that cells right-align. ComplexFormat uses
 * formatDouble for its matrix cells.
 */
package app.math;

import java.util.ArrayList;
import java.util.Locale;

import app.util.CommonUtils;

public abstract class RealArrays
{
	
	/**
	 * Blank input gives an empty array; empty tokens, such as those between two adjacent
	 * delimiters, are dropped, so "1  2" split on " " yields two values; delim is a regular
	 * expression passed to String.split.
	 */
	public static double[] parseDoubles( String s, String delim )
	{
    if( s.trim().length() == 0 )
    {
    	return new double[0];
    }
		String [] a = s.split(delim);
    ArrayList<Double> n = new ArrayList<Double>();
    for( int i = 0; i < a.length; i ++ )
    {
    	if( a[i].length() == 0 )
    	{
    		continue;
    	}
    	n.add( CommonUtils.parseDoubleOr( a[i], 0.0 ) );
    }
		double [] out = new double [n.size()];
		for( int i = 0; i < n.size(); i ++ )
		{
			out[i] = n.get(i);
		}
  	return out;
	}
  
  
  /**
   * Unlike parseDoubles, empty tokens are kept and passed to parseDoubleOr with fallback 0.0; rev
   * of 0 reverses the result and any other value keeps the order, e.g. "1,2,3" with rev 0 gives 3,
   * 2, 1.
   */
  public static double[] parseDoublesMaybeReversed( String s, String delim, int rev )
	{
    if( s.trim().length() == 0 )
    {
    	return new double[0];
    }
		String [] a = s.split(delim);
		double [] out = new double [a.length];
		for( int i = 0; i < a.length; i ++ )
		{
			out[i] = CommonUtils.parseDoubleOr( a[i], 0.0 );
		}
  	return rev == 0 ? reverseArray( out ) : out;
	}
  
  
  /**
   * Always returns a dim by dim array whose missing cells stay 0.0; rows or values beyond dim are
   * dropped, and each row is split on single spaces, with trim removing a trailing carriage return
   * from CRLF text.
   */
  public static double[][] parseMatrix( String s, String delim, int dim )
  {
		String [] rows = s.split( "\n" );
		double [][] p = new double [dim][dim];
		for( int r = 0; r < rows.length && r < dim; r ++ )
		{
			double[] a = parseDoubles( rows[r].trim(), " " );
			for( int c = 0; c < a.length && c < dim; c ++ )
			{
				p [r][c] = a [c];
			}
		}
		return p;
  }

  
	public static String spaces( int n )
	{
		StringBuilder sb = new StringBuilder();
		for( int i = 0; i < n; i ++ ) {
			sb.append( " " );
		}
		return sb.toString();
	}
  
  public static double [] copyArray( double [] s )
  {
    double [] d = new double [s.length];
    for( int i = 0; i < s.length; i ++ )
    {
      d [ i ] = s [ i ];
    }
    return d;
  }
  
  
  /**
   * Zero prints fixed, and magnitudes above 10 to the fp or below 10 to the minus fp print in
   * scientific notation, e.g. at fp 2, 1234 gives "1.23e+03", 0.004 gives "4.00e-03" and 5 gives
   * "5.00".
   */
  public static String formatDouble( double v, int fp )
	{
    String strFmt1 = "%." + fp + "f";
    String strFmt2 = "%." + fp + "e";
   if( v == 0.0 )
   {
     return String.format( Locale.getDefault(), strFmt1, 0.0 );
   }
   else if( Math.abs(v) > Math.pow( 10.0, fp ) )
   {
     return String.format( Locale.getDefault(), strFmt2, v );
   }
   else if( Math.abs(v) < Math.pow( 10.0, - fp ) )
   {
     return String.format( Locale.getDefault(), strFmt2, v );
   }
   else
   {
     return String.format( Locale.getDefault(), strFmt1, v );
   }
	}

  
  /**
   * Always fixed notation, with a space after every value, including the last.
   */
  public static String formatDoubleArray( double [] p, int fp )
  {
    String strFmt1 = "%." + fp + "f";
    StringBuilder sb = new StringBuilder();
    for( int r = 0; r < p.length; r ++ )
    {
      sb.append( String.format( Locale.getDefault(), strFmt1, p[r] ) );
      sb.append( " " );
    }
    return sb.toString();
  }

  
	public static String formatMatrix( double [][] p, int fp )
  {
		return formatMatrixAligned( p, fp, true );
  }
  

	/**
	 * Cells follow formatDouble's rules except that zero prints as "0"; lb wraps each row in
	 * brackets, and p needs at least one row.
	 */
	public static String formatMatrixAligned( double [][] p, int fp, boolean lb )
  {
		String strFmt1 = "%." + fp + "f";
		String strFmt2 = "%." + fp + "e";
		int rows = p.length;
		int cols = p[0].length;
		int [] cwi = new int [cols];
		int maxl = 0;
		for( int c = 0; c < cols; c ++ )
		{
			// The width is reset for each column, so a column is exactly as wide as its longest
			// cell.
			maxl = 0;
			for( int r = 0; r < rows; r ++ )
			{
   			double v = p[r][c];
   			String form;
     		if( v == 0.0 )
     		{
     			form = "0";
     		}
     		else if( Math.abs(v) > Math.pow( 10.0, fp ) )
     		{
     			form = String.format( Locale.getDefault(), strFmt2, v );
     		}
     		else if( Math.abs(v) < Math.pow( 10.0, - fp ) )
     		{
     			form = String.format( Locale.getDefault(), strFmt2, v );
     		}
     		else
     		{
     			form = String.format( Locale.getDefault(), strFmt1, v );
     		}
   			maxl = Math.max( maxl, form.length() );
			}
			cwi [c] = maxl;
		}

		StringBuilder sb = new StringBuilder();
		for( int r = 0; r < rows; r ++ )
		{
   		if( lb ) 
   		{
   			sb.append("[");
   		}
			for( int c = 0; c < cols; c ++ )
			{
   			double v = p[r][c];
   			String form;
    		if( v == 0.0 )
    		{
     			form = "0";
    		}
     		else if( Math.abs(v) > Math.pow( 10.0, fp ) )
     		{
     			form = String.format( Locale.getDefault(), strFmt2, v );
     		}
     		else if( Math.abs(v) < Math.pow( 10.0, - fp ) )
     		{
     			form = String.format( Locale.getDefault(), strFmt2, v );
     		}
     		else
     		{
     			form = String.format( Locale.getDefault(), strFmt1, v );
     		}
   			// Padding goes before the text, so columns are right aligned.
   			if( form.length() < cwi[c] )
   			{
   				sb.append( spaces( cwi[c] - form.length() ) );
   			}
   			sb.append( form );
   			sb.append( " " );
			}
			if( lb )
			{
	  		sb.append("]");
			}
  		sb.append("\r\n");
		}
		return sb.toString();
  }
  
  
  /**
   * Fills a new array from the end of p, leaving p unchanged.
   */
  public static double[] reverseArray( double [] p )
  {
		int cols = p.length;
		double [] m = new double[cols];
		for( int c0 = 0, c1 = p.length - 1; c1 >= 0; c0 ++, c1 -- )
		{
			m [ c0 ] = p [ c1 ];
		}
		return m;
  }

}
