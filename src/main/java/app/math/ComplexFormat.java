/*
 * Turns Complex numbers and matrices into display strings, either in rectangular form (sign, real
 * part, sign, imaginary part with an i or j suffix) or in polar form (magnitude, angle sign,
 * degrees). It also reads text such as "3-4i" back into Complex values through two parsers: one
 * splits on sign characters, the other scans characters backwards. The matrix formatter takes cell
 * text from RealArrays.formatDouble and pads with spaces. It measures every cell before writing
 * any, so columns line up. Negligible parts are hidden below fixed tolerances or below 10 to the
 * power of minus fp.
 */
package app.math;

import java.util.Locale;

import app.util.CommonUtils;
import app.util.Logger;
import org.apache.commons.math3.complex.Complex;

/**
 * Static conversions between Complex values and text. Numbers are formatted in the default locale, so
 * the decimal separator follows it.
 */
public abstract class ComplexFormat
{

	/**
	 * Only an imaginary part of 1e-5 or more is shown; signs are written apart from the
	 * magnitudes, e.g. (1.5, -2) with fp 2 gives " 1.50 - 2.00 i", where a leading space stands in
	 * for a plus on the real part.
	 */
	public static String formatComplex( Complex c, int fp )
	{
		String strFmt1 = "%." + fp + "f";
		String strFmt2 = "%s%." + fp + "f %s %." + fp + "f i";
		if( Math.abs(c.getImaginary()) < 1e-5 )
		{
			return String.format( Locale.getDefault(), strFmt1, c.getReal() );
		}
		else
		{
			return
				 String.format( Locale.getDefault(),
			 						  strFmt2,
			 						  c.getReal() >= 0 ? " " : "-",
			 						  c.getReal() >= 0 ? c.getReal() : -c.getReal(),
			 							c.getImaginary() >= 0 ? "+" : "-",
			 							c.getImaginary() >= 0 ? c.getImaginary() : -c.getImaginary()
			 							);
		}
	}


	/**
	 * Gives n blanks for padding; n of zero or less yields an empty string.
	 */
	public static String spaces( int n )
	{
		StringBuilder sb = new StringBuilder();
		for( int i = 0; i < n; i ++ ) {
			sb.append( " " );
		}
		return sb.toString();
	}



	public static boolean isComplex( Complex c )
	{
		return ! isReal( c );
	}

  
  /**
   * Uses a 1e-4 tolerance, so isComplex is exactly its negation, while formatComplex drops the
   * imaginary part only below 1e-5.
   */
  public static boolean isReal( Complex c )
	{
		return Math.abs(c.getImaginary()) < 1e-4;
	}


	public static Complex parseComplex( String expr )
	{
		expr = expr.trim();
		expr = expr.replace( " ", "" );
		// Blank input, including text of only spaces, yields zero.
		if( expr.length() == 0 )
		{
			return new Complex( 0.0, 0.0 );
		}
		else
		{
			double re = 0.0;
			double im = 0.0;
			// Splits before each + or - that does not follow an e or E, so an exponent such as
			// 2.5e-3 stays inside its term; "3-4i" becomes "3" and "-4i".
			String [] args = expr.split("(?<![eE])(?=[+-])");
			// Each term overwrites re or im, so when a part appears twice the last one wins, e.g.
			// "1+2" yields a real part of 2.
			for( String s : args )
			{
				if( s.endsWith("i") || s.endsWith("j") )
				{
					String t = s.substring( 0, s.length() - 1 );
					// A bare unit such as "i", "+i" or "-j" means a coefficient of one, so "-j"
					// becomes -1; a leading plus is then removed and the text goes to
					// parseDoubleOr with 0.0 as fallback.
					if( t.compareTo("+") == 0 || t.compareTo("-") == 0 || t.length() == 0 )
					{
						t = t + "1";
					}
					if( t.startsWith("+") )
					{
						t = t.substring(1);
					}
					im = CommonUtils.parseDoubleOr( t, 0.0 );
				}
				else
				{
					String t = s;
					if( t.compareTo("+") == 0 || t.compareTo("-") == 0 )
					{
						t = t + "1";
					}
					if( t.startsWith("+") )
					{
						t = t.substring(1);
					}
					re = CommonUtils.parseDoubleOr( t, 0.0 );
				}
			}
			return new Complex( re, im );
		}
	}


	public static Complex parseComplexTokens( String line )
	{
		if( line.trim().length() == 0 )
		{
			return new Complex( 0.0, 0.0 );
		}
		else
		{
			String s = "";
			String t = "";
			
			line = line.trim();

			int		state = 0;

			// Scans from the end: state 1 collects the imaginary part, state 2 the real part
			// before it, state 3 a number without an imaginary unit.
			for( int i = line.length() - 1; i >= 0; i -- )
			{

				// Only digits and the dot count as number characters; spaces, exponent letters and
				// letters other than i and j are skipped in every state.
				String c = line.substring( i, i + 1 );
				
				boolean isIsymb = c.compareTo("i") == 0 || c.compareTo("j") == 0;
				boolean isSign = c.compareTo("+") == 0 || c.compareTo("-") == 0;
				boolean isDigit = line.charAt(i) == '.' || 
						( line.charAt(i) >= '0' && line.charAt(i) <= '9' );

				boolean isMinus = c.compareTo("-") == 0;

				switch( state )
				{
					// Characters after the last i, j or digit are ignored; a digit met first means
					// the text has no imaginary unit.
					case 0:
					    if( isIsymb ) { state = 1; }
					    if( isDigit ) { state = 3; t = c; }
							break;
					case 1:
					    if( isDigit ) { s = c + s; }
					    // A sign ends the imaginary coefficient, keeping a minus, and moves on to
					    // the real part; "3-4j" read backwards gives s "-4", then t "3".
					    if( isSign  ) { if( isMinus ) { s = "-" + s; } state = 2; }
							break;
					case 2:
					    if( isDigit ) { t = c + t; }
					    // A minus is prepended each time one is met, and no character ends the
					    // real part.
					    if( isSign && isMinus ) { t = "-" + t; }
							break;
					case 3:
					    if( isDigit ) { t = c + t; }
					    if( isSign && isMinus ) { t = "-" + t; }
							break;
				}

			}

			// With no number before the unit the coefficient is one, so "j" gives 1 and "-j" gives
			// -1; text with neither a digit nor i or j stays in state 0 and also gets s of "1".
			if( state != 3 )
			{
				if( s.length() == 0 )
				{
					s = "1";
				}
				if( s.compareTo("-") == 0 )
				{
					s = "-1";
				}
			}

			if( t.length() != 0 )
			{
				if( t.substring(0, 1).compareTo( "+" ) == 0 )
				{
					t = t.substring( 1 );
				}
			}

      if( s.length() != 0 )
      {
        if( s.substring(0, 1).compareTo( "+" ) == 0 )
        {
          s = s.substring( 1 );
        }
      }

			t = t.replace( " ", "" );
			s = s.replace( " ", "" );


			// An empty t, as in "4j", is passed to parseDoubleOr with fallback 0.0.
			return new Complex( CommonUtils.parseDoubleOr( t, 0.0 ), CommonUtils.parseDoubleOr( s, 0.0 ) );
		}
	}


	/**
	 * With pol set, the angle comes from getArgument in (-π, π] converted to degrees, e.g. (0, 1)
	 * with fp 1 gives "1.0∠90.0°".
	 */
	public static String formatComplexPolar( Complex c, int fp, boolean pol )
	{
		if( pol )
		{
			String strFmt1 = "%." + fp + "f\u2220%." + fp + "f\u00b0";
			return String.format( Locale.getDefault(), strFmt1, 
					c.abs(), c.getArgument() / Math.PI * 180.0 );
		}
		else
		{
			return formatComplex( c, fp );
		}
	}


	public static String formatComplexMatrix( Complex [][] z, int fp, boolean p )
	{
		int rows = z.length;
		// Needs at least one row, since the column count is read from z[0].
		int cols = z[0].length;
		// Parts below this are treated as zero, e.g. fp 3 gives 0.001.
		double dmin = Math.pow( 10.0, - fp );
		Logger.log( "EECAL", "print: dmin=" + dmin );
		String strFmt1 = "%." + fp + "f";
		int [] cwi = new int [cols];
		// maxl is not reset per column, so each column is at least as wide as the columns to its
		// left.
		int maxl = 0;
		for( int c = 0; c < cols; c ++ )
		{
			for( int r = 0; r < rows; r ++ )
			{
   			Complex v = z[r][c];
   			String form;
   			if( p )
   			{
  				String strFmt2 = strFmt1 + "\u2220" + strFmt1 + "\u00b0";
   				form = String.format( Locale.getDefault(), strFmt2, v.abs(), v.getArgument() / Math.PI * 180.0 );
   			}
   			else
   			{
   				double re = v.getReal();
   				double im = v.getImaginary();
          // Writes a negligible real part back as zero into the caller's array, so the measuring
          // pass changes the matrix passed in.
          if( Math.abs(re) < dmin )
          {
            z[r][c] = new Complex( 0.0, im );
          }
   				if( Math.abs(re) < dmin && Math.abs(im) < dmin )
   				{
   					form = RealArrays.formatDouble( 0.0, fp );
   					// Nonnegative zero and real-only cells get a leading space where a minus would
   					// stand.
   					if( re >= 0.0 )
   					{
   						form = " " + form;
   					}
   				}
   				else if( Math.abs(re) >= dmin && Math.abs(im) < dmin )
   				{
   					form = RealArrays.formatDouble( re, fp );
   					if( re >= 0.0 )
   					{
   						form = " " + form;
   					}
   				}
   				else if( Math.abs(re) < dmin && Math.abs(im) >= dmin )
   				{
   					form = RealArrays.formatDouble( im, fp ) + "j";
   				}
   				else
   				{
   					// Both parts present: e.g. re 1.5, im -0.25 at fp 2 gives " 1.50-0.25j".
   					String strFmt2 = "%s%s%s%s";
	  					form = String.format( strFmt2, 	re > 0 ? " " : "-", 
	  																			re > 0 ? RealArrays.formatDouble( re, fp ) : RealArrays.formatDouble( -re, fp ), 
	  																			im > 0 ? "+" : "-",
		  																		RealArrays.formatDouble( (im < 0 ? -1 : 1) * im, fp )
	  																			) + "j";
   				}
   			}
   			maxl = Math.max( maxl, form.length() );
			}
			cwi [c] = maxl;
		}

		StringBuilder sb = new StringBuilder();
		// Formats each cell as in the first pass and pads it to the measured width; zero and
		// real-only cells are padded after the text, imaginary and polar cells before it.
		for( int r = 0; r < rows; r ++ )
		{

		  sb.append("[");
			for( int c = 0; c < cols; c ++ )
			{
   			Complex v = z[r][c];
   			String form;
   			if( p )
   			{
  				String strFmt2 = strFmt1 + "\u2220" + strFmt1 + "\u00b0";
   				form = String.format( Locale.getDefault(), strFmt2, v.abs(), v.getArgument() / Math.PI * 180.0 );
   				if( form.length() < cwi[c] )
   				{
   					sb.append( spaces( cwi[c] - form.length() ) );
   				}
	   			sb.append( form );
   			}
   			else
   			{
   				double re = v.getReal();
   				double im = v.getImaginary();
          if( Math.abs(re) < dmin )
          {
          	RealArrays.formatDouble( 0.0, fp );
          }
   				if( Math.abs(re) < dmin && Math.abs(im) < dmin )
   				{
   					form = RealArrays.formatDouble( 0.0, fp );
   					if( re >= 0.0 )
   					{
   						form = " " + form;
   					}
   					sb.append( form );
   	   			if( form.length() < cwi[c] )
   	   			{
   	   				sb.append( spaces( cwi[c] - form.length() ) );
   	   			}
   				}
   				else if( Math.abs(re) >= dmin && Math.abs(im) < dmin )
   				{
   					form = RealArrays.formatDouble( re, fp );
   					if( re >= 0.0 )
   					{
   						form = " " + form;
   					}
   					sb.append( form );
   	   			if( form.length() < cwi[c] )
   	   			{
   	   				sb.append( spaces( cwi[c] - form.length() ) );
   	   			}
   				}
   				else if( Math.abs(re) < dmin && Math.abs(im) >= dmin )
   				{
   					form = RealArrays.formatDouble( im, fp ) + "j";
   	   			if( form.length() < cwi[c] )
   	   			{
   	   				sb.append( spaces( cwi[c] - form.length() ) );
   	   			}
   					sb.append( form );
   				}
   				else
   				{
   					String strFmt2 = "%s%s%s%s";
	  					form = String.format( strFmt2, 	re > 0 ? " " : "-", 
	  																			re > 0 ? RealArrays.formatDouble( re, fp ) : RealArrays.formatDouble( -re, fp ), 
	  																			im > 0 ? "+" : "-",
		  																		RealArrays.formatDouble( (im < 0 ? -1 : 1) * im, fp )
	  																			) + "j";
	   	   		if( form.length() < cwi[c] )
	   	   		{
	   	   			sb.append( spaces( cwi[c] - form.length() ) );
	   	   		}
	   	   		sb.append( form );
   				}
   			}
   			// Every cell is followed by one space, and each row ends with "]" and CRLF.
   			sb.append( " " );
			}
		  sb.append("]\r\n");
		}
		return sb.toString();
	}

	/**
	 * Puts the two parts on separate lines; a part counts only when its absolute value is strictly
	 * above 10 to the power of minus fp.
	 */
	public static String formatComplexSplit( Complex z, int fp, boolean p )
	{
		StringBuilder sb = new StringBuilder();
		double dmin = Math.pow( 10.0, - fp );
		double re = z.getReal();
		double im = z.getImaginary();
		boolean isReal = false;
		boolean isImag = false;
		String strFmt1 = "%." + fp + "f";
		String s1;
		String s2;
		if( ! p )
		{
			isReal = Math.abs( re ) > dmin;
			isImag = Math.abs( im ) > dmin;
			s1 = String.format( Locale.getDefault(), strFmt1, re );
			s2 = String.format( Locale.getDefault(), strFmt1, im );
			if( ! isReal && ! isImag ) 
			{
				sb.append( String.format( Locale.getDefault(), strFmt1, 0.0 ) );
			}
			else if( ! isReal && isImag ) 
			{
				sb.append( s2 + "j" );
			}
			else if( isReal && ! isImag ) 
			{
				sb.append( s1 );
			}
			else
			{
				// Each part keeps its own sign after the fixed plus, so (1, -2) at fp 2 gives
				// "1.00+" and then "-2.00j".
				sb.append( s1 + "+\r\n" + s2 + "j" );
			}
		}
		else
		{
			double mag = z.abs();
			double ang = z.getArgument() / Math.PI * 180;
			// In polar mode the magnitude and angle take the places of the real and imaginary
			// flags; a near-zero angle prints the magnitude alone, e.g. (2, 0) at fp 2 gives
			// "2.00".
			isReal = Math.abs( mag ) > dmin;
			isImag = Math.abs( ang ) > dmin;
			s1 = String.format( Locale.getDefault(), strFmt1, mag );
			s2 = String.format( Locale.getDefault(), strFmt1, ang );
			if( ! isReal && ! isImag ) 
			{
				sb.append( String.format( Locale.getDefault(), strFmt1, 0.0 ) );
			}
			else if( ! isReal && isImag ) 
			{
				sb.append( s1 + "\r\n\u2220" + s2 + "\u00b0" );
			}
			else if( isReal && ! isImag ) 
			{
				sb.append( s1 );
			}
			else
			{
				sb.append( s1 + "\r\n\u2220" + s2 + "\u00b0" );
			}
		}
		return sb.toString();
	}

}
